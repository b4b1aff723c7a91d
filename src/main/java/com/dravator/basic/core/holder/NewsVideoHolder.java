package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;
import helper.ImageRatioHelper;

/**
 * A horizontal video row (news_item_video): the title, the 16:9 cover with the play mark and the
 * duration, the source and time. A tap opens the video through the adapter's item click.
 * The other horizontal video styles differ only in their layout.
 */
public class NewsVideoHolder extends NewsNoPicHolder {

    public NewsVideoHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        ImageRatioHelper.getInstance().applyRatio(holder.getContext(), holder.getImageView(R.id.iv_news_pic), "16:9");
        setPictures(holder, item, R.drawable.vc_default_image_16_9, R.id.iv_news_pic);
        setVideoMark(holder, item, true);
    }

    /** The tag the list's player gives this item's video: the item's id. */
    public String getVideoTag(NewsItemBean item) {
        return item.getId();
    }
}
