package sg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import util.ColorUtils;

/**
 * Colour and drawable lookups from theme strings and resource names (MainFragment's channel tabs).
 */
public class ResourceUtils {

    /** Colour of a theme colour string such as "#ffffff"; see ColorUtils.parseColor. */
    public static int a(String color) {
        return ColorUtils.parseColor(color);
    }

    /** The app's drawable (or mipmap) of the given name, or null when there is none. */
    public static Drawable c(Context context, String name) {
        return ColorUtils.getLocalDrawable(context, name);
    }
}
