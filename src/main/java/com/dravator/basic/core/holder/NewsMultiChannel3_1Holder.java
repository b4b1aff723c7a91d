package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A several-channels card of news type 3 in the default typography: its contents as rows.
 */
public class NewsMultiChannel3_1Holder extends NewsMultiChannelHolder {

    public NewsMultiChannel3_1Holder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
