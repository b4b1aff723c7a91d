/*
 * Holds the three values of the points-shop login request. BaseParam emits them under the keys
 * appKey, application and ryredirect, so renaming a field renames its request key.
 */
package com.dravator.basic.dao.model.others;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request of the points-shop login exchange.
 */
public class O2OLoginParams extends BaseParam {
    /**
     * App key
     */
    private String appKey;
    /**
     * Application name
     */
    private String application;
    /**
     * Redirect URL
     */
    private String ryredirect;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setRyredirect(String ryredirect) {
        this.ryredirect = ryredirect;
    }
}
