/*
 * Wrappers over Log that pass every message through String.valueOf, so null logs as "null"; the
 * one-argument methods use the shared tag.
 */
package sg;

import android.util.Log;

/**
 * Debug log lines of the app under one default tag.
 */
public class LogUtils {

    private static final String TAG = "NewsApp";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
