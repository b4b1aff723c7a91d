package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The cloud recruitment card (card type 8), on the service card layout: its posts side by side.
 */
public class CloudRctStyleHolder extends ServiceStyleHolder {

    public CloudRctStyleHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        return "云招聘";
    }
}
