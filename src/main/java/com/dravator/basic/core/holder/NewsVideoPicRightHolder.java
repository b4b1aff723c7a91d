package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** A video row with its cover beside the title (news_item_one_photo_right): always the video mark. */
public class NewsVideoPicRightHolder extends NewsSmallPicRightHolder {

    public NewsVideoPicRightHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public boolean isVideo(NewsItemBean item) {
        return true;
    }
}
