package com.dravator.basic.dao.model.others;

/**
 * Response of the points-shop login exchange.
 */
public class O2OLoginExchangeResponse {
    /**
     * True on success
     */
    private boolean isSuccess;
    /**
     * The exchange data
     */
    private O2OLoginExchangeData msg;

    public boolean isSuccess() {
        return isSuccess;
    }

    public O2OLoginExchangeData getMsg() {
        return msg;
    }
}
