package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A several-channels card of news type 1 (card type 12 with the news list feature): its contents as rows.
 */
public class NewsMultiChannel1Holder extends NewsMultiChannelHolder {

    public NewsMultiChannel1Holder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
