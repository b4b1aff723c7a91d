package com.dravator.basic.dao.model.events;

/**
 * Status of the two-level refresh header.
 */
public class TwoLevelRefreshEvent {
    public static final int statusFinishRefresh = 1;

    /**
     * statusFinishRefresh
     */
    private int status;

    public TwoLevelRefreshEvent(int status) {
        this.status = status;
    }
}
