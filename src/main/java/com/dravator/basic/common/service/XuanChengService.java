package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The XuanCheng edition's payment services (a module of the larger program, looked up through
 * ARouter).
 */
public interface XuanChengService extends IProvider {
    void openService(Context context, Object service);

    void openPayCode(Context context, String codeType, String userId, String orderNum);
}
