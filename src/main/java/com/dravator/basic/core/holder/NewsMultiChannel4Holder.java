package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A several-channels card of news type 3 in typography 3 or 4: its contents side by side.
 */
public class NewsMultiChannel4Holder extends NewsMultiChannelHolder {

    public NewsMultiChannel4Holder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
