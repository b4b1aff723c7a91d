package com.dravator.basic.common.base;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The row holder of the common-module lists: a plain BaseViewHolder (views looked up by id). */
public class BaseViewHolderKt extends BaseViewHolder {

    public BaseViewHolderKt(View view) {
        super(view);
    }
}
