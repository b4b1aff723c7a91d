package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A service entry with a big picture under its title (list pattern 10).
 */
public class ServiceItemBigPicHolder extends ServiceNoPicHolder {

    public ServiceItemBigPicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
