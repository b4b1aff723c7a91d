package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The flash card of fast-flash style 1: its news as rows under the title line.
 */
public class NewsRecommendFlashCKHolder extends NewsMultiChannelHolder {

    public NewsRecommendFlashCKHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        return "快讯";
    }
}
