package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The flash card of an inserted channel (channelinsert channels): its news as rows.
 */
public class NewsFlashInsertHolder extends NewsMultiChannelHolder {

    public NewsFlashInsertHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
