package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** A subscribed media's live video (item_subscribe_live_video): as the post row, with the video mark. */
public class NewsSubscribeLiveHolder extends NewsSubscribeTakeHandHolder {

    public NewsSubscribeLiveHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public boolean isVideo(NewsItemBean item) {
        return true;
    }
}
