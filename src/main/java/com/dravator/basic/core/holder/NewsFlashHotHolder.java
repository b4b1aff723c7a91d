package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The hot-list flash card (news type 2): its news as rows.
 */
public class NewsFlashHotHolder extends NewsMultiChannelHolder {

    public NewsFlashHotHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        return "热榜";
    }
}
