package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The recommended-subscriptions card (card type 4), on the recommend-video layout: its contents side by side.
 */
public class NewsSubRecommendHolder extends NewsMultiChannelHolder {

    public NewsSubRecommendHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    public String getLabel(Context context) {
        return "推荐";
    }
}
