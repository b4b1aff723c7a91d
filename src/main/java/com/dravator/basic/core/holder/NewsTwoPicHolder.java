/*
 * Binds a two-picture news row: the base row's title and info first, then the item's pictures into
 * the two slots. Each slot uses the 4:3 placeholder, and setPictures decides how the slots are
 * filled.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** A news row with two pictures under the title (news_item_two_photo). */
public class NewsTwoPicHolder extends NewsNoPicHolder {

    public NewsTwoPicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        setPictures(holder, item, R.drawable.vc_default_image_4_3, R.id.iv_news_pic1, R.id.iv_news_pic2);
    }
}
