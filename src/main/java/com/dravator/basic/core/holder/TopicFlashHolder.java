package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.core.R;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The topic-zone flash card (dravator_topic_ztq), on the topic layout: its topics side by side in rv_topic.
 */
public class TopicFlashHolder extends NewsMultiChannelHolder {

    public TopicFlashHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected int getListId() {
        return R.id.rv_topic;
    }

    @Override
    public String getLabel(Context context) {
        return "专题";
    }
}
