package helper;

import android.content.Context;

import app.config.IntegralManager;
import app.util.OnlineTimeTracker;
import sg.AppContextProvider;
import util.AppVersionUtils;
import utils.PrefUtils;

/**
 * The daily tasks of the main screen: the online-time task (counted by OnlineTimeTracker while
 * the main screen lives) and the once-per-version install report.
 */
public class DailyTaskManager {
    /** Preference holding the version (name + code) whose install was reported. */
    public static final String KEY_INSTALL_FLAG = "install_flag";

    /** Starts counting today's online time (for a logged-in user). */
    public static void start() {
        OnlineTimeTracker.getInstance().start();
    }

    /** Stops counting and keeps the seconds counted so far. */
    public static void stop() {
        OnlineTimeTracker.getInstance().stopTimer();
    }

    /**
     * Reports this installation (the device id) and marks the version as reported, so it is
     * reported once per version.
     */
    public static void reportInstall() {
        Context context = AppContextProvider.getContext();
        IntegralManager.reportDeviceId();
        PrefUtils.putString(context, KEY_INSTALL_FLAG,
                AppVersionUtils.getVersionName(context) + AppVersionUtils.getVersionCode(context));
    }
}
