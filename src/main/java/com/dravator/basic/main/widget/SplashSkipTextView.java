package com.dravator.basic.main.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravator.basic.main.R;

/**
 * The splash ad's skip label with its own countdown: setCountdownDuration starts counting down
 * from the given time, once a second the label shows the whole seconds left ("跳过 3 s", or only
 * "3 s" when skipping isn't allowed), and at zero the finish listener is told.
 */
public class SplashSkipTextView extends AppCompatTextView {

    private static final long TICK = 1000L;

    /** Told when a countdown reaches zero. */
    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownFinishListener finishListener;
    private boolean supportSkipAD = true;
    /** Time left of the running countdown, ms; negative when none runs. */
    private long remaining = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= TICK;
            if (remaining <= 0) {
                remaining = -1;
                showSeconds(0);
                if (finishListener != null) {
                    finishListener.onCountDownFinish();
                }
            } else {
                showSeconds(remaining);
                handler.postDelayed(this, TICK);
            }
        }
    };

    public SplashSkipTextView(Context context) {
        super(context);
    }

    public SplashSkipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false: the label shows only the seconds left, without the skip word. */
    public void setSupportSkipAD(boolean supportSkipAD) {
        this.supportSkipAD = supportSkipAD;
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * (Re)starts the countdown from duration ms. Zero or less finishes at once (on the next
     * message loop pass).
     */
    public void setCountdownDuration(long duration) {
        handler.removeCallbacks(tick);
        if (duration <= 0) {
            remaining = TICK;
            handler.post(tick);
            return;
        }
        remaining = duration;
        showSeconds(duration);
        handler.postDelayed(tick, Math.min(TICK, duration));
        if (duration < TICK) {
            // a countdown shorter than one tick ends with that first tick
            remaining = TICK;
        }
    }

    /** Stops the running countdown without telling the listener. */
    public void resetCountDown() {
        handler.removeCallbacks(tick);
        remaining = -1;
    }

    private void showSeconds(long millis) {
        long seconds = (millis + TICK - 1) / TICK;
        setText(getContext().getString(supportSkipAD ? R.string.splash_skip_countdown
                : R.string.splash_skip_countdown_short, seconds));
    }

    @Override
    protected void onDetachedFromWindow() {
        resetCountDown();
        super.onDetachedFromWindow();
    }
}
