package com.dravator.basic.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The Mk edition's own start page (a module of the larger program, looked up through ARouter).
 */
public interface MkService extends IProvider {
    /** Whether the Mk start page opens instead of the main screen. */
    boolean shouldLaunch();

    void launch(Activity activity);
}
