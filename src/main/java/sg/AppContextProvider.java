package sg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dravator.basic.common.base.BaseApplication;

/**
 * Gives code without a Context of its own the application context and a few facts about the
 * installed app (name, version).
 */
public class AppContextProvider {

    public static Context getContext() {
        BaseApplication app = BaseApplication.instance();
        return app != null ? app.getApplicationContext() : null;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /** The launcher label of the app. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label != null ? label.toString() : "";
    }

    /** versionName from the manifest, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * Suffix of the once-per-version pref keys (FIRST_INSTALL_PRIVACY, FIRST_INSTALL): the
     * version name, so a new version asks again.
     */
    public static String getVersionTag(Context context) {
        return getVersionName(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
