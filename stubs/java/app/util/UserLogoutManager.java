package app.util;

// Stand-in for the mini-app (uni-app) runtime, which can't run here: no mini app opens, and a
// logout has no mini-app session to end.

import android.content.Context;
import android.util.Log;

/**
 * Opens the site's mini apps (by app id, optionally at a page path) and ends the user's session
 * in them on logout.
 */
public class UserLogoutManager {
    private static final String TAG = "UserLogoutManager";

    public static final UserLogoutManager INSTANCE = new UserLogoutManager();

    private UserLogoutManager() {
    }

    /** Opens the mini app appId from a screen. */
    public void open(Context context, String appId) {
        openAppletPage(context, appId, null);
    }

    /** Opens the mini app appId at its home page. */
    public void openApplet(Context context, String appId) {
        openAppletPage(context, appId, null);
    }

    /** Opens the mini app appId at page path. */
    public void openAppletPage(Context context, String appId, String path) {
        Log.w(TAG, "no mini-app runtime: cannot open " + appId + (path == null ? "" : " at " + path));
    }

    /** The user logged out: the mini apps drop the user's session. */
    public void onLogout() {
        Log.d(TAG, "logout: no mini-app session to end");
    }
}
