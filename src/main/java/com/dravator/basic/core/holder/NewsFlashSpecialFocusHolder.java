/*
 * A multi-channel flash card that keeps its parent's vertical rows and only replaces the label
 * with a fixed string.
 */
package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The special-focus flash card: its news as rows.
 */
public class NewsFlashSpecialFocusHolder extends NewsMultiChannelHolder {

    public NewsFlashSpecialFocusHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        // The same label is returned on every call, whatever the context.
        return "特别关注";
    }
}
