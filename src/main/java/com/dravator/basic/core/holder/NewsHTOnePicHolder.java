package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** An atlas row with one large picture under the title (news_item_atlas_single). */
public class NewsHTOnePicHolder extends NewsNoPicHolder {

    public NewsHTOnePicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        setPictures(holder, item, R.drawable.vc_default_image_16_9, R.id.iv_news_pic1);
    }
}
