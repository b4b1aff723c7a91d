package support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravator.basic.common.http.logic.ALogicService;

/**
 * Work the main screen defers until it is shown: starts the background logic service (the main
 * screen stops it when it is destroyed).
 */
public class DelayedInitializer {

    /** After delayMillis, unless the screen (when context is one) has closed meanwhile. */
    public static void start(final Context context, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            context.getApplicationContext().startService(new Intent(context, ALogicService.class));
        }, delayMillis);
    }
}
