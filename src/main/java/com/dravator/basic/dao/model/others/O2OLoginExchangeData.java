package com.dravator.basic.dao.model.others;

/**
 * Result of the points-shop login exchange.
 */
public class O2OLoginExchangeData {
    /**
     * Time stamp
     */
    private String timeStamp;
    /**
     * Signed login parameters
     */
    private String params;

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getParams() {
        return params;
    }
}
