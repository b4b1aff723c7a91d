/*
 * Binds a live item as a big-picture row, preferring the live bean's title, host name and cover
 * over the item's own. Each falls back to the parent getter when the live value is empty or the
 * bean is null. The inherited bindData draws through these getters, and this override adds the
 * status badge.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.Collections;
import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A live (content type 53) as a big picture (news_item_one_photo_big_new_live): the live's title,
 * cover and host, and the "live" badge while it is on (live state 2).
 */
public class NewsBigPicNewLiveHolder extends NewsBigPicHolder {

    public NewsBigPicNewLiveHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        LiveNewBean live = item.getNewLiveBean();
        // The badge shows only for a non-null live bean in state 2. Any other state, or no bean,
        // hides it.
        holder.setVisibility(R.id.tv_status, live != null && live.getLiveState() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle(NewsItemBean item) {
        LiveNewBean live = item.getNewLiveBean();
        return live != null && !TextUtils.isEmpty(live.getTitle()) ? live.getTitle() : super.getTitle(item);
    }

    @Override
    public String getSource(NewsItemBean item) {
        LiveNewBean live = item.getNewLiveBean();
        return live != null && !TextUtils.isEmpty(live.getLiveUserName()) ? live.getLiveUserName() : super.getSource(item);
    }

    @Override
    public List<String> getPictures(NewsItemBean item) {
        LiveNewBean live = item.getNewLiveBean();
        // The cover goes back as a one-element list, so NewsBigPicHolder's setPictures puts it in
        // iv_news_pic.
        if (live != null && !TextUtils.isEmpty(live.getCoverImg())) {
            return Collections.singletonList(live.getCoverImg());
        }
        return super.getPictures(item);
    }

    @Override
    public boolean isVideo(NewsItemBean item) {
        // False makes setVideoMark hide the play button and clear the duration, even for an item
        // flagged as video.
        return false;
    }
}
