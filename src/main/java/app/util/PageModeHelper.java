package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import sg.AppContextProvider;
import utils.PrefUtils;

/**
 * The display style chosen per page type within a mode group (e.g. "TYPE_PAGE"), kept in the
 * preferences as a map from page type to style.
 */
public class PageModeHelper {

    /** Whether pages of this type use the default style: true unless a style was kept for them. */
    public static boolean isDefaultStyle(String mode, String type) {
        Context context = AppContextProvider.getContext();
        if (context == null || TextUtils.isEmpty(type)) {
            return true;
        }
        Map<String, String> styles = PrefUtils.getMap(context, mode);
        return styles == null || TextUtils.isEmpty(styles.get(type));
    }
}
