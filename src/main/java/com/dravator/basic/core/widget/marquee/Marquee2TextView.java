package com.dravator.basic.core.widget.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that scrolls its text sideways once it is told to start. In
 * {@link #MODE_ONCE} it scrolls to the end once and tells the listener; in {@link #MODE_REPEAT}
 * it starts over from the beginning each time it reaches the end. A text that fits is shown for
 * {@link #HOLD_MILLIS} and then skipped.
 */
public class Marquee2TextView extends AppCompatTextView {
    public static final int MODE_REPEAT = 100;
    public static final int MODE_ONCE = 101;
    /** Scroll speed, in pixels per second. */
    private static final float SPEED = 60f;
    /** How long a text that fits stays before it is reported skipped. */
    private static final long HOLD_MILLIS = 3000L;

    public interface OnMarqueeListener {
        /** The text scrolled to its end. */
        void onScrollFinished();

        /** The text fits, so it did not scroll (told after it was shown for HOLD_MILLIS). */
        void onScrollSkipped();
    }

    private int scrollMode = MODE_ONCE;
    private OnMarqueeListener listener;
    private ValueAnimator animator;
    private final Runnable skipped = () -> {
        if (listener != null) {
            listener.onScrollSkipped();
        }
    };

    public Marquee2TextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public Marquee2TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setOnMarqueeListener(OnMarqueeListener listener) {
        this.listener = listener;
    }

    /** Scrolls the text from its start (once laid out). */
    public void startScroll() {
        if (animator != null) {
            animator.cancel();
        }
        removeCallbacks(skipped);
        scrollTo(0, 0);
        post(() -> {
            int distance = (int) getPaint().measureText(String.valueOf(getText()))
                    - (getWidth() - getPaddingLeft() - getPaddingRight());
            if (distance <= 0) {
                postDelayed(skipped, HOLD_MILLIS);
                return;
            }
            animator = ValueAnimator.ofInt(0, distance).setDuration((long) (distance * 1000 / SPEED));
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    if (scrollMode == MODE_REPEAT) {
                        startScroll();
                    } else if (listener != null) {
                        listener.onScrollFinished();
                    }
                }
            });
            animator.start();
        });
    }

    /** Holds the scroll where it is (until resumeMarquee). */
    public void pauseMarquee() {
        if (animator != null) {
            animator.pause();
        }
    }

    /** Goes on with a paused scroll. */
    public void resumeMarquee() {
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(skipped);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
