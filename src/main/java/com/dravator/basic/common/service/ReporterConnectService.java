package com.dravator.basic.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Live connection with a reporter (a module of the larger program, looked up through ARouter).
 */
public interface ReporterConnectService extends IProvider {
    /**
     * Joins the connection a push message invites to.
     *
     * @param caller true when this side starts the connection
     */
    void startConnection(Activity activity, String id, String connectionId, String phone, String title, boolean caller);
}
