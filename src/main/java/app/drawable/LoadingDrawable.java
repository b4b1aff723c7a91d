/*
 * Draws a spinner of 12 capsule-shaped spokes and turns it in 30° steps. The animator built in the
 * constructor runs only between start and stop, which attach and detach this drawable as its
 * update listener. Each update snaps the angle and invalidates, and draw rebuilds the spoke path
 * only when the bounds change.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

/**
 * 加载动画
 */

public class LoadingDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    /** 上次画布宽度 */
    public int lastWidth = 0;

    /** 上次画布高度 */
    public int lastHeight = 0;

    /**
     * 图形的旋转角度
     */
    public int rotation = 0;

    /** 路径 */
    public Path path = new Path();

    /**
     * 属性动画
     */
    public ValueAnimator animator;

    public LoadingDrawable() {
        // The range 30 to 3600 is ten turns over ten seconds. Since 3600 is a multiple of 360,
        // restarting at 30 looks like the next step.
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Example: bounds 220 px wide give a radius of 10, so a spoke spans x 160 to 220 at
        // mid-height. The floor of 1 keeps tiny bounds drawable.
        float outRadius = Math.max(1f, width / 22f);
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - outRadius, height / 2f, outRadius, Path.Direction.CW);
            path.addRect(width - outRadius * 5, height / 2f - outRadius, width - outRadius, height / 2f + outRadius, Path.Direction.CW);
            path.addCircle(width - outRadius * 5, height / 2f, outRadius, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        // Each pass turns the canvas 30° further, and alpha climbs from 85 on the first spoke,
        // which gives the fading tail.
        for (int i = 0; i < 12; i++) {
            paint.setAlpha((i + 5) * 255 / 15);
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 角度按30度取整，与12条辐条的间隔对齐
        rotation =
                ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard stops repeated start calls from adding the listener twice; stop removes it
        // again.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
