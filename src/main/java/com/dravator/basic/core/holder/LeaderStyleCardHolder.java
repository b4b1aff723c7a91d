package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The leaders card (card type 17): its contents side by side.
 */
public class LeaderStyleCardHolder extends NewsMultiChannelHolder {

    public LeaderStyleCardHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
