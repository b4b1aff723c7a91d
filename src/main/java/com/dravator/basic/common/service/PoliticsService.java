package com.dravator.basic.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The politics (citizen questions) module of the larger program, looked up through ARouter.
 */
public interface PoliticsService extends IProvider {
    /** Opens what a politics push message points to; payload is the push JSON. */
    void handlePush(Activity activity, String payload);
}
