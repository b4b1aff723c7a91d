/*
 * Color helpers: darken scales RGB by 0.8 and keeps alpha, and isLight compares weighted
 * brightness with 192.
 */
package app.style;

import android.graphics.Color;

/**
 * 颜色工具类
 */

public class ColorUtils {
    public static int darken(int color) {
        int alpha = Color.alpha(color);
        int red = (int) (Color.red(color) * 0.8f);
        int green = (int) (Color.green(color) * 0.8f);
        int blue = (int) (Color.blue(color) * 0.8f);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 判断颜色是否是亮色
     *
     * @param color 要判断的颜色
     * @return {@code true}为亮色，{@code false}为暗色
     */
    public static boolean isLight(int color) {
        // White scores 255 and counts as light; pure red scores about 76 and does not.
        return (float) Color.red(color) * 0.299f
                + (float) Color.green(color) * 0.587f
                + (float) Color.blue(color) * 0.114f > (float) 192;
    }
}
