/*
 * Turns the multi-channel card into a horizontal list of substations with a fixed title label.
 * Everything else comes from NewsMultiChannelHolder.
 */
package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The substations card (quanmeifenzhan channels): its substations side by side.
 */
public class SubstationHolder extends NewsMultiChannelHolder {

    public SubstationHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    public String getLabel(Context context) {
        return "分站";
    }
}
