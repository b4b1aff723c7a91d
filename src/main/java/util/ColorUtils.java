package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * The app's colour strings and drawables: theme colours from the config ("#rrggbb"), plain shape
 * backgrounds, and resources looked up by name.
 */
public class ColorUtils {

    /** Name of the start video in res/raw, played on the primary site's splash. */
    private static final String START_VIDEO_NAME = "start_video";

    /**
     * Colour of a config string such as "#ff0000" or "ff0000"; black when the text is empty or not
     * a colour, so text set with it stays readable.
     */
    public static int parseColor(String color) {
        Integer value = parse(color);
        return value != null ? value : Color.BLACK;
    }

    /** Like parseColor, but empty or invalid text gives 0 (no colour). */
    public static int toColorInt(String color) {
        Integer value = parse(color);
        return value != null ? value : 0;
    }

    /** A rounded rectangle filled with fillColor and outlined strokeWidth px wide in strokeColor. */
    public static GradientDrawable createRoundDrawable(int strokeWidth, int strokeColor, int fillColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** Same shape as createRoundDrawable (stroke width, stroke colour, fill colour, radius). */
    public static GradientDrawable createShapeDrawable(int strokeWidth, int strokeColor, int fillColor, int radius) {
        return createRoundDrawable(strokeWidth, strokeColor, fillColor, radius);
    }

    public static GradientDrawable createGradient(GradientDrawable.Orientation orientation, int startColor, int endColor) {
        return new GradientDrawable(orientation, new int[]{startColor, endColor});
    }

    /** The app's drawable, else mipmap, of that name; null when there is none. */
    public static Drawable getLocalDrawable(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        int id = getResIdByName(context, name);
        if (id == 0) {
            id = getMipmapIdByName(context, name);
        }
        return id != 0 ? ContextCompat.getDrawable(context, id) : null;
    }

    /** Id of the drawable of that name, 0 when there is none. */
    public static int getResIdByName(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    /** Id of the mipmap of that name, 0 when there is none. */
    public static int getMipmapIdByName(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    /** The start video bundled with the app, as a path VideoView accepts. */
    public static String getStartVideoPath(Context context) {
        return "android.resource://" + context.getPackageName() + "/raw/" + START_VIDEO_NAME;
    }

    private static int getIdentifier(Context context, String name, String type) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static Integer parse(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        String text = color.trim();
        if (!text.startsWith("#")) {
            text = "#" + text;
        }
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
