package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.core.R;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The services card (card type 6), on the service card layout: its services side by side in rv_service_content.
 */
public class ServiceStyleHolder extends NewsMultiChannelHolder {

    public ServiceStyleHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected int getListId() {
        return R.id.rv_service_content;
    }

    @Override
    public String getLabel(Context context) {
        return "服务";
    }
}
