package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A several-channels card of news type 2: its contents side by side.
 */
public class NewsMultiChannel2Holder extends NewsMultiChannelHolder {

    public NewsMultiChannel2Holder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
