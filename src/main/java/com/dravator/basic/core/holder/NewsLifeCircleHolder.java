/*
 * A multi-channel card that lays its posts out side by side and shows a fixed label on its title
 * line.
 */
package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The life-circle card (card type 13): its posts side by side.
 */
public class NewsLifeCircleHolder extends NewsMultiChannelHolder {

    public NewsLifeCircleHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        // True makes the parent use a horizontal LinearLayoutManager and the news_item_card_cell
        // layout.
        return true;
    }

    @Override
    public String getLabel(Context context) {
        return "生活圈";
    }
}
