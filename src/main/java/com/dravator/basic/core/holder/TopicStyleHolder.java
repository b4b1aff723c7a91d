/*
 * Binds topic cards (content type 6): a header with a logo, the topic title and a click that opens
 * the topic, then a nested list of the topic's cover items. bindData stores the nested
 * RecyclerView in a protected field and then dispatches on the cover style. Style 1 becomes a
 * vertical NewsListAdapter list, and every other value becomes a horizontal TopicCoverAdapter
 * strip. Subclasses override the two handle methods and getAdapterType. Every item or header click
 * writes the topic id into the static PageConstants.topicId before navigating. Payload rebinds are
 * forwarded to a nested NewsListAdapter and start or stop auto-scroll.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import app.config.AppVariant;
import app.config.ViewBitmapUtils;

import java.util.List;

import app.util.NavigationHelper;
import app.util.CarouselAutoScroller;
import app.util.DividerFactory;

import statistics.NewsStatisticsTracker;

import util.ColorUtils;

import divider.DefaultDividerDecoration;

import ui.PageConstants;

import decoration.SpaceItemDecoration;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TopicCoverAdapter;

public class TopicStyleHolder extends NewsCardViewHolder {
    /**
     * Set in bindData just before either handle method runs, and both methods dereference it, so
     * they must not be called before that assignment.
     */
    protected RecyclerView recyclerView;

    public TopicStyleHolder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    /**
     * The display type given to a TopicCoverAdapter at the moment it is created. A reused adapter
     * keeps the type it was created with.
     */
    public int getAdapterType() {
        return 3;
    }

    /**
     * 轮播横排样式
     */
    public void handleHorizontalStyle(XYBaseViewHolder holder, final NewsItemBean newsItemBean) {
        // Non-null here, because bindData returns before dispatch when the topic is missing.
        NewsTopicBean topicBean = newsItemBean.getTopicBean();
        // Layout manager, spacing and adapter live on the recycled view, so each is created only
        // when missing or not of the horizontal kind, and reused afterwards.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.HORIZONTAL) {
            LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        }
        //设置间距
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }

        // May be null. It is passed to setList and to the auto-scroller as it is.
        List<NewsItemBean> coverList = topicBean.getCoverList();

        // The blurred background is applied only when the variant asks for it and the layout's
        // iv_bg is an ImageView. It uses the first cover's carousel image, or an empty url when
        // there are no covers, so the placeholder shows.
        if (AppVariant.useBlurTopicBackground()) {
            if (holder.getViewOrNull(R.id.iv_bg) instanceof ImageView) {
                String carouselImgUrl = "";
                if (coverList != null && !coverList.isEmpty()) {
                    carouselImgUrl = coverList.get(0).getCarouselImgUrl();
                }
                holder.setImgBlurOnly(R.id.iv_bg, carouselImgUrl, R.drawable.vc_default_image_empty);
            }
        }

        TopicCoverAdapter topicCoverAdapter;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Creates an adapter only when the recycled view lacks a TopicCoverAdapter, for example
        // after it showed the vertical style.
        if (!(adapter instanceof TopicCoverAdapter)) {
            topicCoverAdapter = new TopicCoverAdapter(holder.getContext());
            topicCoverAdapter.setDisplayType(getAdapterType());

            recyclerView.setAdapter(topicCoverAdapter);
        } else {
            topicCoverAdapter = (TopicCoverAdapter) adapter;
        }

        topicCoverAdapter.setList(coverList);
        // The callback is replaced on every bind so that it captures this bind's topicBean rather
        // than a recycled one.
        topicCoverAdapter.setOnItemClickCallback((position, o, view) -> {
            PageConstants.topicId = topicBean.getId();
            NewsItemBean newsItemBean1 = (NewsItemBean) o;
            NavigationHelper.openNews(holder.getContext(), newsItemBean1);
            NewsStatisticsTracker.getInstance().trackNewsClick(newsItemBean1.getId(), newsItemBean1.getTitle(), newsItemBean1.getChannelId(), newsItemBean1.getChannelName(), newsItemBean1.getUrl());

        });
        // Auto-scroll runs when the variant forces it or coverScroll is 1. The item root, when the
        // layout has one, first gets SizeUtils.dp2px(6.0F) bottom padding.
        if(AppVariant.forceTopicCoverScroll() || topicBean.getCoverScroll()==1){
            View itemRootView = holder.getViewOrNull(R.id.rl_item_root);
            if(itemRootView!=null){
                itemRootView.setPadding(0, 0, 0, SizeUtils.dp2px(6.0F));
            }
            CarouselAutoScroller.INSTANCE.setNewsData(recyclerView, coverList);
        }
    }

    /**
     * 轮播列表样式
     */
    public void handleVerticalStyle(XYBaseViewHolder holder, final NewsItemBean newsItemBean) {
        // The title is forced visible here, since this style always shows it.
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        NewsTopicBean topicBean = newsItemBean.getTopicBean();
        // Unlike the horizontal style, a new vertical manager and a new NewsListAdapter are made
        // on every bind, without reuse.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The divider is added only when the view has no decoration yet, so a view that already
        // carries the horizontal spacing from an earlier bind keeps that spacing. List style 2
        // picks the card divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
                recyclerView.addItemDecoration(DividerFactory.createCardDivider(holder.getContext()));
            } else {
                recyclerView.addItemDecoration(new DefaultDividerDecoration(holder.getContext()));
            }
        }

        NewsListAdapter adapter = new NewsListAdapter(holder.getContext());
        // The nested list copies the outer adapter's item style config and page source. The cast
        // assumes the outer adapter is a NewsListAdapter.
        adapter.setItemStyleConfig(((NewsListAdapter) getAdapter()).getItemStyleConfig());
        adapter.setPageSource(getAdapter().getPageSource());
        recyclerView.setAdapter(adapter);
        adapter.setInTopicCard(true);
        List<NewsItemBean> coverList = topicBean.getCoverList();
        if(coverList!=null && !coverList.isEmpty()){
            // Copies each cover's carousel image url into its small-cover field before setData.
            // This changes the shared item beans themselves.
            for(NewsItemBean itemBean: coverList){
                itemBean.setMCoverImg_s(itemBean.getCarouselImgUrl());
            }
        }
        adapter.setData(true, coverList);
        adapter.setOnItemClickCallback((position, o, view) -> {
            PageConstants.topicId = topicBean.getId();
            NewsItemBean newsItemBean1 = (NewsItemBean) o;
            NavigationHelper.openNewsFromView(view, holder.getContext(), newsItemBean1, null, null, null);
            NewsStatisticsTracker.getInstance().trackNewsClick(newsItemBean1.getId(), newsItemBean1.getTitle(), newsItemBean1.getChannelId(), newsItemBean1.getChannelName(), newsItemBean1.getUrl());
        });
        // View-level clicks inside the nested list are forwarded to the outer adapter's listener,
        // if it has one, with the nested adapter as the source.
        adapter.setOnItemViewClickListener((adapter1, view, position) -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick(adapter, view, position);
            }
        });
        // Layouts without v_divider stop here.
        View dividerView = holder.getViewOrNull(R.id.v_divider);
        if(dividerView==null){
            return;
        }
        // List style 2 makes the divider transparent; every other style uses color_card_bg.
        dividerView.setBackgroundColor(AppThemeInstance.getInstance().getAppTheme().getListStyle() != 2 ? holder.getContext().getResources().getColor(R.color.color_card_bg) : Color.TRANSPARENT);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, final NewsItemBean newsItemBean, int pos) {
        super.bindData(holder, newsItemBean, pos);
        // Only content type 6 gets topic binding; every other type keeps just the parent's
        // binding.
        if (newsItemBean.getContentType() == 6) {
            NewsTopicBean topicBean = newsItemBean.getTopicBean();
            if (topicBean == null) {
                return;
            }
            int color = AppThemeInstance.getInstance().getThemeColor();
            ImageView ivLogo = holder.findViewById(R.id.iv_logo);
            if (ivLogo != null) {
                ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
                // The first matching branch wins. The tinted logo covers styles 1 and 2, the app
                // icon at 30dp covers style 1, and the small logo at 20dp covers style 2.
                // Everything else falls through to the rendered tag image.
                if (AppVariant.useTintedTopicLogo()
                        && (topicBean.getCoverStyle() == 1 || topicBean.getCoverStyle() == 2)) {
                    ivLogo.setImageDrawable(ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_yw_topic));
                    ivLogo.setColorFilter(color);
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (AppVariant.useAppIconTopicLogo() && topicBean.getCoverStyle() == 1){
                    ivLogo.setImageResource(R.mipmap.icon);
                    layoutParams.width = SizeUtils.dp2px(30.0F);
                    layoutParams.height = SizeUtils.dp2px(30.0F);
                }
                else if (AppVariant.useSmallTopicLogo() && topicBean.getCoverStyle() == 2){
                    ivLogo.setImageResource(R.drawable.ic_dg_topic_logo);
                    layoutParams.width = SizeUtils.dp2px(20.0F);
                    layoutParams.height = SizeUtils.dp2px(20.0F);
                }
                else {
                    // Inflates the tag layout without a parent, gives its label a 4dp rounded
                    // background in the theme color, and draws it into a bitmap. Setting a
                    // transparent filter first replaces any tint left from an earlier bind on this
                    // recycled view.
                    View itemView = LayoutInflater.from(holder.getContext()).inflate(R.layout.news_item_topic_tag, null);
                    TextView labelView = itemView.findViewById(R.id.tv_label);
                    if(labelView!=null){
                        labelView.setBackground(ColorUtils.createRoundDrawable(0, color, color, SizeUtils.dp2px(4.0F)));
                    }
                    ivLogo.setColorFilter(Color.TRANSPARENT);
                    ivLogo.setImageBitmap(ViewBitmapUtils.viewToBitmap(itemView));
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                ivLogo.setLayoutParams(layoutParams);
            }
            TextView tvTitle = holder.getView(R.id.tv_title);
            // A non-empty title is parsed as HTML. An empty or null title is set as it is.
            if (!TextUtils.isEmpty(topicBean.getTitle())) {
                tvTitle.setText(Html.fromHtml(topicBean.getTitle()));
            } else {
                tvTitle.setText(topicBean.getTitle());
            }
            holder.getView(R.id.ll_header).setOnClickListener(v -> {
                PageConstants.topicId = topicBean.getId();
                // The header opens the topic item itself, using the outer adapter's channel id and
                // name.
                NavigationHelper.openNews(holder.getContext(), newsItemBean, null, getAdapter().getChannelId(), getAdapter().getChannelName());
            });

            recyclerView = holder.getView(R.id.recyclerView);
            int coverStyle = topicBean.getCoverStyle();
            // Only cover style 1 is vertical. Style 2 and any other value, such as 0, take the
            // horizontal path.
            if (coverStyle == 1) {
                handleVerticalStyle(holder, newsItemBean);
            } else if (coverStyle == 2) {
                handleHorizontalStyle(holder, newsItemBean);
            } else{
                handleHorizontalStyle(holder, newsItemBean);
            }

        }
    }


    @Override
    public void bindDataPayloads(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(xyBaseViewHolder, newsItemBean, position, payloads);
        // Skipped before the first topic bind, or when that bind stopped before the nested list
        // was stored.
        if (!payloads.isEmpty() && recyclerView != null) {
            for (Object payload : payloads) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof NewsListAdapter) {
                    // Each payload is forwarded to every nested item, but only for the vertical
                    // style, whose nested adapter is a NewsListAdapter.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
                }
                if (payload instanceof Integer) {
                    // Auto-scroll is keyed on the item's style card, not its topic. When the item
                    // has no style card, the payload only gets the forwarding above.
                    StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                    if(styleCardBean==null){
                        continue;
                    }
                    if (((Integer) payload).intValue() == NewsListAdapter.PAYLOAD_COLLECT) {
                        if(styleCardBean.getRoll() == 1){
                            CarouselAutoScroller.INSTANCE.stopAutoScroll(recyclerView);
                        }
                    } else if (((Integer) payload).intValue() == NewsListAdapter.PAYLOAD_SUBSCRIBE) {
                        if(styleCardBean.getRoll() == 1){
                            CarouselAutoScroller.INSTANCE.startAutoScroll(recyclerView);
                        }}
                }
            }
        }

    }
}
