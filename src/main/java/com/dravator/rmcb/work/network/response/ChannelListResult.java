package com.dravator.rmcb.work.network.response;

import java.util.List;

/** The work module's channel tree: its top channels. */
public class ChannelListResult {
    private List<ChannelBean> list;

    public List<ChannelBean> getList() {
        return list;
    }
}
