package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with round corners (in pixels): all four (setRadius) or one at a time.
 */
public class RCImageView extends AppCompatImageView {

    final RoundClip corners = new RoundClip();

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

    public void setBottomLeftRadius(int radius) {
        corners.setCorner(3, radius);
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        corners.setCorner(2, radius);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        corners.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
