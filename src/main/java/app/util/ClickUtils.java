package app.util;

import android.os.SystemClock;
import android.view.View;

/** Drops taps that follow another within {@link #MIN_INTERVAL} ms. */
public class ClickUtils {
    public static final long MIN_INTERVAL = 500;
    private static long lastClick = -MIN_INTERVAL;

    /** Whether this tap came too soon after the last one (the tap is counted either way). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < MIN_INTERVAL;
        lastClick = now;
        return fast;
    }

    /** Sets a tap listener that ignores fast repeat taps. */
    public static void click(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            if (!isFastClick()) {
                listener.onClick(v);
            }
        });
    }
}
