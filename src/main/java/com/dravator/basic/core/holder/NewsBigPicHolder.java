package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;
import helper.ImageRatioHelper;

/**
 * A news row with one big 16:9 picture under the title (news_item_one_photo_big); a video shows
 * the video mark on it.
 */
public class NewsBigPicHolder extends NewsNoPicHolder {

    public NewsBigPicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        ImageRatioHelper.getInstance().applyRatio(holder.getContext(), holder.getImageView(R.id.iv_news_pic), "16:9");
        setPictures(holder, item, R.drawable.vc_default_image_16_9, R.id.iv_news_pic);
        setVideoMark(holder, item, isVideo(item));
    }
}
