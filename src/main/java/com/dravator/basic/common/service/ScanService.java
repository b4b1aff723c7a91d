package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The QR-code scanner (a module of the larger program, registered under this interface's name and
 * looked up through ARouter).
 */
public interface ScanService extends IProvider {
    /** Opens the scanner; the scanned code is handled by the scanner module. */
    void startScan(Context context);
}
