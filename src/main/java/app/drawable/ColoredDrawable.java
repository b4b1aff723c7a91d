/*
 * Base for drawables that paint in one color. It owns a filled, anti-aliased Paint that defaults
 * to opaque grey, and routes setColor, setAlpha and setColorFilter to it, so subclasses only need
 * to draw with paint.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 带颜色的Drawable
 */

public abstract class ColoredDrawable extends Drawable {
    public Paint paint;

    public ColoredDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    /**
     * 设置颜色
     *
     * @param color 颜色
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public int getOpacity() {
        // Reported as translucent because color and alpha can change at any time.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
