package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsRecommBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;
import app.util.DateUtils;

/**
 * A news row without a picture (news_item_no_pic): the title, the pinned mark, the source and the
 * time. The row's tap stays the adapter's item click (the list's fragment opens the item). The
 * picture rows extend it and show {@link #getPictures(NewsItemBean)} in their picture views.
 */
public class NewsNoPicHolder extends NewsCardViewHolder {

    public NewsNoPicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        TextView tvTitle = holder.getTextView(R.id.tv_news_title);
        holder.handleNewsTitleLines(tvTitle);
        tvTitle.setText(getTitle(item));
        setInfo(holder, R.id.tv_news_source, getSource(item));
        setInfo(holder, R.id.tv_news_time, DateUtils.formatNewsTime(getPublishTime(item)));
        View top = holder.findViewById(R.id.tv_top);
        if (top != null) {
            top.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows text in the view viewId if the row has one; empty text hides it. */
    public void setInfo(XYBaseViewHolder holder, int viewId, String text) {
        TextView textView = holder.getTextView(viewId);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** The item's title, else its article's. */
    public String getTitle(NewsItemBean item) {
        NewsArticleBean article = item.getArticleBean();
        if (TextUtils.isEmpty(item.getTitle()) && article != null) {
            return article.getTitle();
        }
        return item.getTitle();
    }

    public String getSource(NewsItemBean item) {
        NewsArticleBean article = item.getArticleBean();
        if (TextUtils.isEmpty(item.getSourceName()) && article != null) {
            return article.getSourceName();
        }
        return item.getSourceName();
    }

    public String getPublishTime(NewsItemBean item) {
        NewsArticleBean article = item.getArticleBean();
        if (TextUtils.isEmpty(item.getPublishTime()) && article != null) {
            return article.getPublishTime();
        }
        return item.getPublishTime();
    }

    /**
     * The item's pictures: a recommendation's picture list, else the cover field (several covers
     * separated by commas), else the article's small cover or cover.
     */
    public List<String> getPictures(NewsItemBean item) {
        NewsRecommBean recomm = item.getNewsRecommBean();
        if (recomm != null && recomm.getPicList() != null && !recomm.getPicList().isEmpty()) {
            return recomm.getPicList();
        }
        String covers = item.getMCoverImg_s();
        NewsArticleBean article = item.getArticleBean();
        if (TextUtils.isEmpty(covers) && article != null) {
            covers = !TextUtils.isEmpty(article.getCoverImg_s()) ? article.getCoverImg_s() : article.getCoverImg();
        }
        List<String> pictures = new ArrayList<>();
        if (!TextUtils.isEmpty(covers)) {
            for (String url : Arrays.asList(covers.split(","))) {
                if (!TextUtils.isEmpty(url.trim())) {
                    pictures.add(url.trim());
                }
            }
        }
        return pictures;
    }

    /** Puts the item's pictures in order into the views viewIds (the placeholder where none). */
    public void setPictures(XYBaseViewHolder holder, NewsItemBean item, int placeholder, int... viewIds) {
        List<String> pictures = getPictures(item);
        for (int i = 0; i < viewIds.length; i++) {
            holder.setImgView(viewIds[i], i < pictures.size() ? pictures.get(i) : null, placeholder);
        }
    }

    /** Shows the video mark (play button and duration, if the row has them) when video is true. */
    public void setVideoMark(XYBaseViewHolder holder, NewsItemBean item, boolean video) {
        View play = holder.findViewById(R.id.iv_video_play_btn);
        if (play != null) {
            play.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        NewsArticleBean article = item.getArticleBean();
        int duration = article != null ? article.getDuration()
                : item.getMediaBean() != null ? item.getMediaBean().getDuration() : 0;
        String text = video && duration > 0 ? DateUtils.formatDuration(duration) : "";
        setInfo(holder, R.id.tv_duration, text);
    }

    /** Whether the item is a video: a video article (content type 4) or an item marked as video. */
    public boolean isVideo(NewsItemBean item) {
        return item.isVideoNews() || item.getContentType() == 4
                || (item.getArticleBean() != null && item.getArticleBean().getContentType() == 4);
    }
}
