package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A short-video cell: its title, cover and play count. Subclasses change how the cover and the
 * counts are drawn.
 */
public class ShortVideoImgHolder extends AdapterBindingHolder<BaseMultiTypeAdapter, XYBaseViewHolder, NewsItemBean> {

    public ShortVideoImgHolder(BaseMultiTypeAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        if (holder.getTextView(R.id.tv_title) != null) {
            holder.setText(R.id.tv_title, item.getTitle());
        }
        loadCoverImage(holder, item);
        setNewsProperties(holder, item, position);
    }

    /** Loads the item's cover into iv_pic. */
    public void loadCoverImage(XYBaseViewHolder holder, NewsItemBean item) {
        holder.setImgViewForVerticalVideo(R.id.iv_pic, item.getMCoverImg_s());
    }

    /** Shows the item's counts (play count); none here. */
    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }
}
