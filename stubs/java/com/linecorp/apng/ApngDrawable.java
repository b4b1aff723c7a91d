// Stand-in for apng's ApngDrawable: only the members this app calls.
package com.linecorp.apng;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An APNG image as a drawable. This build decodes the image's default (first) frame, which every
 * APNG carries as a plain PNG, and shows it; the animation frames are not decoded.
 */
public class ApngDrawable extends Drawable implements Animatable {

    public static final Companion Companion = new Companion();

    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;

    private ApngDrawable(Bitmap bitmap, Integer width, Integer height) {
        this.bitmap = bitmap;
        this.width = width != null ? width : bitmap.getWidth();
        this.height = height != null ? height : bitmap.getHeight();
    }

    public static final class Companion {
        private Companion() {
        }

        /** Decodes resource id; width / height (null: the image's own) are the drawable's size. */
        public ApngDrawable decode(Resources resources, int id, Integer width, Integer height) throws IOException {
            try (InputStream in = resources.openRawResource(id)) {
                return read(in, width, height, "resource " + id);
            }
        }

        /** Decodes the file at filePath; width / height (null: the image's own) are the drawable's size. */
        public ApngDrawable decode(String filePath, Integer width, Integer height) throws IOException {
            try (InputStream in = new FileInputStream(filePath)) {
                return read(in, width, height, filePath);
            }
        }

        private ApngDrawable read(InputStream in, Integer width, Integer height, String name) throws IOException {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a PNG image: " + name);
            }
            return new ApngDrawable(bitmap, width, height);
        }
    }

    /** Only the default frame is shown, so there are no loops to count. */
    public void setLoopCount(int loopCount) {
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
