package helper;

import android.content.Context;
import android.text.TextUtils;

import app.util.NavigationHelper;

/**
 * Opens the address of a link channel: a web address in the in-app web page, an in-app page or
 * module, or an app scheme (NavigationHelper.openUrl).
 */
public class LinkHelper {

    /** Opens url; false when there is no address to open, so the caller shows the channel itself. */
    public static boolean openLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        NavigationHelper.openUrl(context, url.trim());
        return true;
    }
}
