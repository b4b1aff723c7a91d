/*
 * Adds one picture to the question row: after the avatar, name, title and time are bound, the
 * picture view is forced to 16:9 and filled through getPictures, which this class widens to fall
 * back on the media's covers. The video mark follows isVideo, which subclasses may force on.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import java.util.Collections;
import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;
import helper.ImageRatioHelper;

/**
 * A subscribed media's post with its picture (item_subscribe_take_hand): the media's avatar and
 * name, the title, the 16:9 picture (the item's cover, else the media's) and the time.
 */
public class NewsSubscribeTakeHandHolder extends NewsSubscribeQAHolder {

    public NewsSubscribeTakeHandHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        // The ratio is applied before the picture loads, so the placeholder and the image both
        // fill the same 16:9 box.
        ImageRatioHelper.getInstance().applyRatio(holder.getContext(), holder.getImageView(R.id.iv_news_pic), "16:9");
        setPictures(holder, item, R.drawable.vc_default_image_16_9, R.id.iv_news_pic);
        setVideoMark(holder, item, isVideo(item));
    }

    @Override
    public List<String> getPictures(NewsItemBean item) {
        List<String> pictures = super.getPictures(item);
        MediaBean media = item.getMediaBean();
        if (pictures.isEmpty() && media != null) {
            // Only reached when the item has no pictures: the small cover is tried first, then the
            // full cover; for example, an empty small cover and a full cover "u" give the list
            // ["u"].
            String cover = !TextUtils.isEmpty(media.getCoverImg_s()) ? media.getCoverImg_s() : media.getCoverImg();
            if (!TextUtils.isEmpty(cover)) {
                // Collections.singletonList is immutable, so callers must not add to or change the
                // returned list.
                return Collections.singletonList(cover);
            }
        }
        return pictures;
    }
}
