/*
 * Binds a topic item as the big-picture row, using the item's topic for the title and the cover
 * when the item's own are empty. NewsBigPicHolder's bindData draws through these overridden
 * getters.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A topic as one big picture with a topic label (news_item_one_photo_big_bh_topic): the topic's
 * cover when the item has none.
 */
public class NewsBigPicBHTopicHolder extends NewsBigPicHolder {

    public NewsBigPicBHTopicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public String getTitle(NewsItemBean item) {
        NewsTopicBean topic = item.getTopicBean();
        // The topic's title is used only when the item's title is empty and a topic exists. The
        // topic is checked before the article fallback in NewsNoPicHolder, so it wins over the
        // article.
        if (TextUtils.isEmpty(item.getTitle()) && topic != null) {
            return topic.getTitle();
        }
        return super.getTitle(item);
    }

    @Override
    public List<String> getPictures(NewsItemBean item) {
        List<String> pictures = super.getPictures(item);
        NewsTopicBean topic = item.getTopicBean();
        // The topic's small cover is used only when the parent found no pictures at all, that is
        // no recommendation list, item covers or article cover. It is returned as a one-element
        // list.
        if (pictures.isEmpty() && topic != null && !TextUtils.isEmpty(topic.getmCoverImg_s())) {
            return Collections.singletonList(topic.getmCoverImg_s());
        }
        return pictures;
    }
}
