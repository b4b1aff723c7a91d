package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** A video row of a video-list channel (channel pattern 101, news_item_video_list); bound as {@link NewsVideoHolder} binds. */
public class NewsVideoListHolder extends NewsVideoHolder {

    public NewsVideoListHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
