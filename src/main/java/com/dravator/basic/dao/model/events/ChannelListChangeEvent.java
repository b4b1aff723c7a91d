package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

/**
 * Posted when the channel editor returns to the home page.
 */
public class ChannelListChangeEvent {
    /**
     * True when the channel list was changed
     */
    public boolean isChangeChannel;
    /**
     * The channel chosen in the editor
     */
    private ChannelBean selectChannel;
    /**
     * The edited channel list
     */
    private List<ChannelBean> channelList;

    public ChannelBean getSelectChannel() {
        return selectChannel;
    }

    public List<ChannelBean> getChannelList() {
        return channelList;
    }
}
