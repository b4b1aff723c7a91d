package app.config;

import android.content.Context;

import com.dravator.basic.dao.model.events.ChannelListChangeEvent;

import sg.AppContextProvider;
import utils.PrefUtils;

/**
 * What the channel editor hands back to the home channels: the change it made (kept until the
 * home screen has applied it) and the alias of the channel the user set as the one to open first.
 */
public class ChannelCache {
    /** Preference holding the alias of the channel chosen to open first. */
    public static final String KEY_DEFAULT_CHANNEL_ALIAS = "KEY_DEFAULT_CHANNEL_ALIAS";

    private static ChannelListChangeEvent pendingChange;

    /**
     * The change the channel editor made, or null.
     */
    public static synchronized ChannelListChangeEvent getPendingChange() {
        return pendingChange;
    }

    /**
     * Keeps the editor's change; null once it has been applied.
     */
    public static synchronized void setPendingChange(ChannelListChangeEvent event) {
        pendingChange = event;
    }

    /**
     * The alias of the channel to open first, or null when none was chosen.
     */
    public static String getDefaultChannelAlias() {
        Context context = AppContextProvider.getContext();
        return context == null ? null : PrefUtils.getString(context, KEY_DEFAULT_CHANNEL_ALIAS, null);
    }
}
