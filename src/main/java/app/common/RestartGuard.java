package app.common;

import android.os.SystemClock;

/**
 * Keeps the splash from restarting its start flow twice in a row: a restart (onRestart or a new
 * intent) that comes within one second of the previous one is skipped.
 */
public class RestartGuard {

    private static final long MIN_INTERVAL_MS = 1000L;
    private static long lastRestart = -1L;

    public static synchronized boolean shouldSkip() {
        long now = SystemClock.elapsedRealtime();
        boolean skip = lastRestart >= 0 && now - lastRestart < MIN_INTERVAL_MS;
        if (!skip) {
            lastRestart = now;
        }
        return skip;
    }
}
