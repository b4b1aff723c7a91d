package com.dravator.basic.core.holder;

import android.view.View;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * Binds a card row of the news list. bindData lets the row's tap be set through
 * {@link #setOnItemViewClickListener(View, int)}; by default the row keeps the adapter's item click.
 */
public class NewsCardViewHolder extends AdapterBindingHolder<BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder>, XYBaseViewHolder, NewsItemBean> {

    public NewsCardViewHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        setOnItemViewClickListener(holder.itemView, position);
    }

    /** Sets what a tap on the row does; nothing here (the adapter's item click stays). */
    public void setOnItemViewClickListener(View itemView, int position) {
    }
}
