package app.color;

/** Colour ints as the "#RRGGBB" text HTML font tags take. */
public class ColorHexUtils {

    /** The colour's red, green and blue as "#RRGGBB"; the alpha is dropped. */
    public static String toHexString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
