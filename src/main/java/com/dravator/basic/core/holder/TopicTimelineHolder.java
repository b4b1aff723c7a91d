/*
 * Binds a topic's timeline card: a themed label, the title, an optional cover image and a carousel
 * of timeline entries. Entries are grouped into pages of up to three. Topics with more than three
 * entries show a "more" link, and pages through every entry only in the alternate variant;
 * otherwise they show just the first three. The carousel adapter is kept across binds and receives
 * the new pages and topic id each time. Taps on "more" store the topic id in PageConstants.topicId
 * and open the topic.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.carousel.CarouselView2;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppVariant;

import java.util.ArrayList;
import java.util.List;

import app.util.NavigationHelper;

import util.AppVersionUtils;
import util.ColorUtils;

import ui.PageConstants;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TimelineCarouselAdapter;

import image.ImageLoader;

public class TopicTimelineHolder extends NewsCardViewHolder {
    /**
     * Created on the first bind with that bind's pages and reused afterwards; later binds supply
     * their pages through setAdapterData.
     */
    private TimelineCarouselAdapter carouselAdapter;

    public TopicTimelineHolder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    /**
     * The item's own channel is preferred, and the outer adapter's channel is used when it is
     * empty.
     */
    private void startDetailActivity(Context context, NewsItemBean newsItemBean) {
        String channelId = newsItemBean.getChannelId();
        String channelName = newsItemBean.getChannelName();
        NavigationHelper.openNews(context, newsItemBean, null, TextUtils.isEmpty(channelId) ? getAdapter().getChannelId() : channelId, TextUtils.isEmpty(channelName) ? getAdapter().getChannelName() : channelName);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, final NewsItemBean newsItemBean, int position) {
        super.bindData(holder, newsItemBean, position);
        final NewsTopicBean topicBean = newsItemBean.getTopicBean();
        if (topicBean == null) {
            return;
        }
        int color = AppThemeInstance.getInstance().getThemeColor();
        TextView tvLabel = holder.getView(R.id.tv_label);
        tvLabel.setBackground(ColorUtils.createRoundDrawable(0, color, color, SizeUtils.dp2px(4.0F)));
        //标题
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvMore = holder.getView(R.id.tv_more);
        if (!TextUtils.isEmpty(topicBean.getTitle())) {
            tvTitle.setText(Html.fromHtml(topicBean.getTitle()));
        } else {
            tvTitle.setText(topicBean.getTitle());
        }

        tvMore.setOnClickListener(v -> {
            PageConstants.topicId = topicBean.getId();
            startDetailActivity(holder.getContext(), newsItemBean);
        });

        String cover;

        // The small cover is preferred, then the full cover. When both are empty the image view is
        // hidden.
        if (TextUtils.isEmpty(topicBean.getmCoverImg_s())) {
            cover = topicBean.getmCoverImg();
        } else {
            cover = topicBean.getmCoverImg_s();
        }

        RCImageView ivCoverImage = holder.getView(R.id.iv_bg);
        if (TextUtils.isEmpty(cover)) {
            ivCoverImage.setVisibility(View.GONE);
        } else {
            ivCoverImage.setVisibility(View.VISIBLE);
            ImageLoader.with(holder.getContext()).placeholder(R.drawable.vc_default_image_4_1).load(cover).into(ivCoverImage);
        }
        List<NewsItemBean> timeLineList = topicBean.getTimeLineList();
        List<List<NewsItemBean>> groupData = new ArrayList<>();
        CarouselView2 carouselView2 = holder.getView(R.id.clView);
        // Reset to non-infinite on every bind, because this view is recycled and the alternate
        // branch may have turned it on.
        carouselView2.setInfinite(false);
        if (timeLineList != null) {
            int size = timeLineList.size();
            // Three or fewer entries form one page and hide "more". With seven entries in the
            // alternate variant, pages are [0-2], [3-5] and [6], and scrolling is infinite.
            // Otherwise only a view of the first three entries is shown.
            if (size <= 3) {
                tvMore.setVisibility(View.GONE);
                groupData.add(timeLineList);
            } else {
                tvMore.setVisibility(View.VISIBLE);
                if (AppVariant.useAlternateTopicStyle()) {
                    carouselView2.setInfinite(true);
                    List<NewsItemBean> itemBeans = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // A new page starts at every multiple of three, so each page holds at most
                        // three entries.
                        if (i % 3 == 0) {
                            itemBeans = new ArrayList<>();
                            groupData.add(itemBeans);
                        }
                        itemBeans.add(timeLineList.get(i));
                    }
                } else {
                    groupData.add(timeLineList.subList(0, 3));
                }

            }
        } else {
            tvMore.setVisibility(View.GONE);
        }
        if (null == carouselAdapter) {
            carouselAdapter = new TimelineCarouselAdapter(groupData);
        }
        // The topic id is refreshed on every bind, since the adapter instance outlives the topic
        // it was created for.
        carouselAdapter.setTopicId(topicBean.getId());
        carouselView2.setAdapterData(carouselAdapter, groupData);
        // Adds 0.5dp of padding on every side. This is only set here and never cleared in this
        // method.
        if (AppVariant.useTimelineBorderPadding()) {
            holder.getView(R.id.rl_container)
                    .setPadding((int) AppVersionUtils.dp2px(holder.getContext(), 0.5f),
                            (int) AppVersionUtils.dp2px(holder.getContext(), 0.5f),
                            (int) AppVersionUtils.dp2px(holder.getContext(), 0.5f),
                            (int) AppVersionUtils.dp2px(holder.getContext(), 0.5f));
        }
    }


}
