package com.dravator.xinhuasdk.widget.rclayout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The round corners of an RC view: four radii in pixels (top left, top right, bottom right,
 * bottom left); the view's drawing is clipped to them.
 */
final class RoundClip {

    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    void setRadius(int radius) {
        java.util.Arrays.fill(radii, radius);
    }

    void setCorner(int corner, int radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    /**
     * Clips the canvas before the view draws; returns false when no corner is round.
     */
    boolean clip(Canvas canvas, int width, int height) {
        boolean round = false;
        for (float r : radii) {
            round |= r > 0;
        }
        if (!round) {
            return false;
        }
        path.reset();
        rect.set(0, 0, width, height);
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
        return true;
    }
}
