package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The combination card (card type 20), vertical: its contents as rows.
 */
public class CombinationStyleHolder extends NewsMultiChannelHolder {

    public CombinationStyleHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
