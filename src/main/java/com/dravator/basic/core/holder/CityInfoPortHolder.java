package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The city-information card (card type 9), on the flash style-4 layout: the card's logo and its
 * news titles turning in the flipper.
 */
public class CityInfoPortHolder extends NewsFlashTodayHolder {

    public CityInfoPortHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
