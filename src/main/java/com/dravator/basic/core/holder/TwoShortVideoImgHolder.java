/*
 * Binds a short-video card showing a vertical cover, a source name, a duration badge and a
 * play-count label. On top of the parent's bind, it loads the cover through
 * setImgViewForVerticalVideo. A properties payload refreshes just the play count without a full
 * rebind.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import java.util.List;

import app.util.DateUtils;

import app.common.NumberFormatter;
import sg.AppContextProvider;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TopicCoverAdapter;
import app.news.adapter.BaseMultiTypeAdapter;
import app.news.adapter.NewsCardAdapter;

public class TwoShortVideoImgHolder extends ShortVideoImgHolder {

    public TwoShortVideoImgHolder(BaseMultiTypeAdapter adapter) {
        super(adapter);
    }

    /**
     * Subscribed items use the media name and all others use the article's source name. When the
     * chosen name is empty or missing, or the item is null, the app name is used instead. For
     * example, a subscribed item whose media name is empty falls back to the app name even if
     * getSourceName has a value.
     */
    private String getSourceName(NewsItemBean news, Context context) {
        if (news != null) {
            if (news.isSubscribe()) {
                MediaBean media = news.getMediaBean();
                if (media != null && !TextUtils.isEmpty(media.getMediaName())) {
                    return media.getMediaName();
                }
            } else {
                if (!TextUtils.isEmpty(news.getSourceName()))
                    return news.getSourceName();
            }
        }
        return AppContextProvider.getAppName(context);
    }

    /**
     * Left empty; this holder sets its cover in bindData with setImgViewForVerticalVideo instead.
     */
    @Override
    public void loadCoverImage(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
    }

    @Override
    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        TextView mTvVisit = (TextView) holder.getViewOrNull(R.id.tv_visit);
        BaseMultiTypeAdapter baseMultiTypeAdapter = getAdapter();
        NewsPropertiesBean properties = null;
        // Properties are found only through a NewsCardAdapter or a TopicCoverAdapter. With any
        // other adapter, or without a tv_visit view, the label is left untouched.
        if(baseMultiTypeAdapter instanceof NewsCardAdapter)
            properties = ((NewsCardAdapter) baseMultiTypeAdapter).getNewsProperties(newsItemBean);

        else if(baseMultiTypeAdapter instanceof TopicCoverAdapter)
            properties = ((TopicCoverAdapter) baseMultiTypeAdapter).findNewsProperties(newsItemBean);

        if (mTvVisit != null && properties != null) {
            int readCount = properties.getReadCount();
            // A count of zero hides the label instead of showing 0. Any other count is formatted
            // by NumberFormatter.formatCount and followed by the 次播放 suffix.
            if (readCount == 0) {
                mTvVisit.setText("");
                mTvVisit.setVisibility(View.GONE);
            }
            else {
                String visitCount = NumberFormatter.formatCount(readCount);
                mTvVisit.setText(visitCount+"次播放");
                mTvVisit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        super.bindData(holder, newsItemBean, position);
        // The id is read from the view found by R.id.iv_pic, so the vertical-video loader targets
        // that same view.
        final int viewId = holder.getImageView(R.id.iv_pic).getId();
        holder.setImgViewForVerticalVideo(viewId, newsItemBean.getMCoverImg_s());
        holder.setText(R.id.tv_source_name, getSourceName(newsItemBean, holder.getContext()));

        //处理视频时长
        int duration = 0;
        // The article's duration wins whenever an article bean exists, even if it is 0; the media
        // duration is used only when there is no article. For example, an article duration of 0
        // with a media duration of 30 leaves the badge hidden.
        if(newsItemBean.getArticleBean() != null){
            duration = newsItemBean.getArticleBean().getDuration();
        }else if(newsItemBean.getMediaBean() != null){
            duration = newsItemBean.getMediaBean().getDuration();
        }

        if(duration > 0) {
            holder.setVisibility(R.id.tv_duration, View.VISIBLE);
            holder.setText(R.id.tv_duration, DateUtils.formatDuration(duration));
        }else{
            holder.setVisibility(R.id.tv_duration, View.GONE);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, newsItemBean, position, payloads);
        // Only an Integer payload equal to PAYLOAD_PROPERTIES triggers work here, and it updates
        // only the play-count label.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {

                    // 刷新播放量等属性数据
                    if ((Integer) payload == NewsListAdapter.PAYLOAD_PROPERTIES) {
                        setNewsProperties(holder, newsItemBean, position);
                    }
                }
            }
        }
    }
}
