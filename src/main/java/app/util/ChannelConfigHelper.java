package app.util;

import android.text.TextUtils;

import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The source type of each channel the app has loaded, by channel name.
 */
public class ChannelConfigHelper {
    private static final ChannelConfigHelper INSTANCE = new ChannelConfigHelper();

    private final Map<String, String> sourceTypes = new HashMap<>();

    public static ChannelConfigHelper getInstance() {
        return INSTANCE;
    }

    /** The source type of the channel with this name, or null when no loaded channel has it. */
    public synchronized String getSourceType(String channelName) {
        return channelName == null ? null : sourceTypes.get(channelName);
    }

    /** Records the channels of a loaded channel list. */
    public synchronized void put(List<ChannelBean> channels) {
        if (channels == null) {
            return;
        }
        for (ChannelBean channel : channels) {
            if (channel != null && !TextUtils.isEmpty(channel.getName())) {
                sourceTypes.put(channel.getName(), channel.getSourceType());
            }
        }
    }
}
