package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The picture flash card (dzbl channels): its news as pictures side by side.
 */
public class NewsFlashPicsHolder extends NewsMultiChannelHolder {

    public NewsFlashPicsHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
