package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A news row with one small picture beside the title (news_item_one_photo_right or _left, as the
 * theme's list type says). A video article shows the video mark on its picture.
 */
public class NewsSmallPicRightHolder extends NewsNoPicHolder {

    public NewsSmallPicRightHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        setPictures(holder, item, R.drawable.vc_default_image_4_3, R.id.iv_news_pic);
        setVideoMark(holder, item, isVideo(item));
    }
}
