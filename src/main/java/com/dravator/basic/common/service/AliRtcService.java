package com.dravator.basic.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Real-time audio/video calls (a module of the larger program, looked up through ARouter).
 */
public interface AliRtcService extends IProvider {
    /** Opens the call a push message invites to; payload is the push JSON. */
    void handlePush(Activity activity, String payload);
}
