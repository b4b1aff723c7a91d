/*
 * Draws the image through a RoundClip, then draws a white border inside the same clip, so the
 * border's corners follow the rounded edges. Each setter changes state and calls invalidate so the
 * next draw uses the new value.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with round corners (in pixels): all four (setRadius) or one at a time, and a
 * border of strokeWidth pixels (0: none).
 */
public class RCImageView extends AppCompatImageView {

    final RoundClip corners = new RoundClip();
    public int strokeWidth;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        corners.setRadius(radius);
        invalidate();
    }

    /**
     * In RoundClip's corner order, index 3 is bottom left and index 2 is bottom right.
     */
    public void setBottomLeftRadius(int radius) {
        corners.setCorner(3, radius);
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        corners.setCorner(2, radius);
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count lets restoreToCount drop the clip after drawing, including when clip
        // returned false and clipped nothing.
        int save = canvas.save();
        corners.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        if (strokeWidth > 0) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStrokeWidth(strokeWidth);
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the view. Width 4 gives a rectangle from 2 to width-2.
            float half = strokeWidth / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
        }
        canvas.restoreToCount(save);
    }
}
