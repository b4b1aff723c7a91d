package app.router;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;

import sg.LogUtils;

/**
 * Leaves the splash screen once the next screen has opened. When the next screen (guide,
 * first-page choice, ...) is not in this build, the main screen opens instead, with the same
 * extras, so the start still ends on the main screen.
 */
public class SplashNavigationCallback extends NavCallback {
    private static final String TAG = "SplashNavigation";
    private static final String MAIN_PATH = "/main/main";

    private final WeakReference<Activity> splash;

    public SplashNavigationCallback(Activity splash) {
        this.splash = new WeakReference<>(splash);
    }

    @Override
    public void onArrival(Postcard postcard) {
        Activity activity = splash.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onLost(Postcard postcard) {
        Activity activity = splash.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtils.log(TAG, "no screen for " + postcard.getPath());
        if (TextUtils.equals(postcard.getPath(), MAIN_PATH)) {
            activity.finish();
            return;
        }
        ARouter.getInstance().build(MAIN_PATH)
                .with(postcard.getExtras())
                .withTransition(postcard.getEnterAnim(), postcard.getExitAnim())
                .navigation(activity, this);
    }
}
