/*
 * Extends ARouter's navigation callback so that, once navigation reaches its target, the Activity
 * that started it finishes; other contexts and screens already finishing are left alone.
 */
package router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

/** Closes the screen that navigated once the next screen has opened. */
public class NavCallback extends com.alibaba.android.arouter.facade.callback.NavCallback {
    private final Context context;

    public NavCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onArrival(Postcard postcard) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
