package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** A combination news video row (news_item_hor_video_style_4); bound as {@link NewsVideoHolder} binds. */
public class NewsHorVideoStyle4Holder extends NewsVideoHolder {

    public NewsHorVideoStyle4Holder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
