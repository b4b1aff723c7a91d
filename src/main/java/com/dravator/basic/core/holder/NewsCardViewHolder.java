package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import app.common.NumberFormatter;
import app.news.adapter.BaseMultiTypeAdapter;
import app.util.DateUtils;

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

    /** The subscribed media's name and logo above the row (ll_subscribe_header); hidden for other items. */
    public void setSubscribeHeader(XYBaseViewHolder holder, NewsItemBean item, int position) {
        View header = holder.getViewOrNull(R.id.ll_subscribe_header);
        if (header == null) {
            return;
        }
        MediaBean media = item.isSubscribe() ? item.getMediaBean() : null;
        header.setVisibility(media == null ? View.GONE : View.VISIBLE);
        if (media != null) {
            holder.setText(R.id.tv_media_name, media.getMediaName());
            holder.setImgView(R.id.iv_media_logo, media.getMediaHeadImg());
        }
    }

    /** The item's title in tv_news_title, two lines at most. */
    public void setTitle(XYBaseViewHolder holder, NewsItemBean item, int position) {
        TextView title = holder.getTextView(R.id.tv_news_title);
        if (title != null) {
            holder.handleNewsTitleLines(title);
            title.setText(item.getTitle());
        }
    }

    /** Shows the play button (iv_play) over the cover. */
    public void setVideoPlayBtnPosition(XYBaseViewHolder holder) {
        View play = holder.getViewOrNull(R.id.iv_play);
        if (play != null) {
            play.setVisibility(View.VISIBLE);
        }
    }

    /** The row's foot: time, source and the item's tags. */
    public void setBottomInfo(XYBaseViewHolder holder, NewsItemBean item, int position) {
        if (holder.getViewOrNull(R.id.tv_news_time) != null) {
            holder.setText(R.id.tv_news_time, DateUtils.formatNewsTime(item.getPublishTime()));
        }
        if (holder.getViewOrNull(R.id.tv_news_source) != null) {
            holder.setText(R.id.tv_news_source, item.getSourceName());
        }
        bindTagView(holder, item);
    }

    /** Shows the item's tags; none here. */
    public void bindTagView(XYBaseViewHolder holder, NewsItemBean item) {
    }

    /**
     * The share and praise buttons of the row (tv_share, tv_praise with the praise count): a tap
     * goes to the adapter's item-view click listener with the row's position.
     */
    public void setBottomShareCommentPraise(XYBaseViewHolder holder, NewsItemBean item, int position) {
        TextView praise = holder.getTextView(R.id.tv_praise);
        if (praise != null) {
            praise.setText(NumberFormatter.formatCount(item.getPraiseCount()));
        }
        for (int id : new int[]{R.id.tv_share, R.id.tv_praise}) {
            View view = holder.getViewOrNull(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (getAdapter().getItemViewClickListener() != null) {
                        getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position);
                    }
                });
            }
        }
    }
}
