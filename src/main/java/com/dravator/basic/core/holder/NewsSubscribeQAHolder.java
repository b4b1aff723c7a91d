/*
 * Binds a subscribed media's question row on top of the plain news row: after the base binding, it
 * loads the media's avatar as a circle and shows the media's name, and its title and publish-time
 * overrides fall back to the media's own values when the item's are empty. The picture rows that
 * extend it inherit all of this.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import app.news.adapter.BaseMultiTypeAdapter;
import image.ImageLoader;

/**
 * A subscribed media's question (item_subscribe_qa): the media's avatar and name above the title
 * and time. The media rows with a picture extend it.
 */
public class NewsSubscribeQAHolder extends NewsNoPicHolder {

    public NewsSubscribeQAHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        MediaBean media = item.getMediaBean();
        ImageView ivAvatar = holder.getImageView(R.id.iv_avatar);
        // With no media, a null address and a null name are passed on, so the loader and setInfo
        // decide what an empty avatar and name look like.
        ImageLoader.loadAvatar(ImageLoader.TYPE_CIRCLE, holder.getContext(), ivAvatar, media == null ? null : media.getMediaHeadImg());
        setInfo(holder, R.id.tv_name, media == null ? null : media.getMediaName());
    }

    @Override
    public String getTitle(NewsItemBean item) {
        MediaBean media = item.getMediaBean();
        // The item's own title wins whenever it is non-empty; for example, an empty item title
        // with a media titled "A" gives "A", and with no media it falls to the base title.
        return TextUtils.isEmpty(item.getTitle()) && media != null ? media.getTitle() : super.getTitle(item);
    }

    @Override
    public String getPublishTime(NewsItemBean item) {
        MediaBean media = item.getMediaBean();
        return TextUtils.isEmpty(item.getPublishTime()) && media != null ? media.getPublishTime() : super.getPublishTime(item);
    }
}
