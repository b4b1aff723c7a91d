package lessee;

import android.content.Context;

import com.dravator.basic.common.base.BaseApplication;

import utils.PrefUtils;

/**
 * The user's current lessee: its id is kept in the preferences and sent with the work module's
 * requests, which the server answers for that lessee.
 */
public class LesseeSelection {
    private static final String KEY_SELECTED_LESSEE = "KEY_SELECTED_LESSEE";
    private static String selectedId = "";

    /** Reads the stored id again. */
    public static void refresh() {
        Context context = BaseApplication.instance();
        selectedId = context == null ? "" : PrefUtils.getString(context, KEY_SELECTED_LESSEE, "");
    }

    public static void setSelectedId(String id) {
        selectedId = id == null ? "" : id;
        Context context = BaseApplication.instance();
        if (context != null) {
            PrefUtils.putString(context, KEY_SELECTED_LESSEE, selectedId);
        }
    }

    public static String getSelectedId() {
        return selectedId;
    }
}
