/*
 * Shows toasts from any thread. Each public method picks a context (the one passed in, or the one
 * AppContextProvider holds) and a length, then calls toast. toast ignores a null context or an
 * empty message, and when called off the main thread it posts the same call to the main looper.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import sg.AppContextProvider;

/**
 * Short and long toasts from any thread; empty messages show nothing.
 */
public class ToastUtils {

    public static void show(String msg) {
        showShort(msg);
    }

    public static void show(int resId) {
        showShort(resId);
    }

    public static void show(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        toast(AppContextProvider.getContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * The context is checked first because getString needs it to look up the text; without a
     * context, nothing is shown.
     */
    public static void showShort(int resId) {
        Context context = AppContextProvider.getContext();
        if (context != null) {
            toast(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(String msg) {
        toast(AppContextProvider.getContext(), msg, Toast.LENGTH_LONG);
    }

    /** A warning, such as an input limit reached; shown long so it can be read. */
    public static void showWarning(String msg) {
        toast(AppContextProvider.getContext(), msg, Toast.LENGTH_LONG);
    }

    private static void toast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the toast from holding a screen that may close. The
        // given context is the fallback when getApplicationContext returns null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A Toast has to be made and shown on the main thread. From any other thread the work is
        // posted to the main looper's queue and runs later, after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }
}
