package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A service entry with a picture beside its title (list pattern 1).
 */
public class ServicePictureHolder extends ServiceNoPicHolder {

    public ServicePictureHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
