package com.dravator.rmcb.work.network.response;

import java.util.List;

/** The channels a fast upload can go to. */
public class FastChannelListResult {
    private List<FastChannelBean> list;

    public List<FastChannelBean> getList() {
        return list;
    }
}
