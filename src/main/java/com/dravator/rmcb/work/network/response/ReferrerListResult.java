package com.dravator.rmcb.work.network.response;

import java.util.List;

/** The referrers a manuscript can be handed to for review. */
public class ReferrerListResult {
    private List<CommonCheckerBean> list;

    public List<CommonCheckerBean> getList() {
        return list;
    }
}
