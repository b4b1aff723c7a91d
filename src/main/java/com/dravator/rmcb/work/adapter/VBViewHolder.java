package com.dravator.rmcb.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** A list row holder that keeps the view binding of its row (root: the row view). */
public class VBViewHolder<VB> extends BaseViewHolder {
    public final VB vb;

    public VBViewHolder(VB vb, View root) {
        super(root);
        this.vb = vb;
    }
}
