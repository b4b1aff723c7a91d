/*
 * Clips the whole layout, background and children alike, to a RoundClip while it draws.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is clipped to round corners (setRadius, in pixels).
 */
public class RCRelativeLayout extends RelativeLayout {

    final RoundClip corners = new RoundClip();

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        corners.setRadius(radius);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving first and restoring to that count keeps the clip from spreading to whatever the
        // parent draws after this view.
        int save = canvas.save();
        corners.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
