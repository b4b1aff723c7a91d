/*
 * Binds a style card into a horizontal strip of portrait video covers. It uses the same list setup
 * as the horizontal holder, but the cover adapter gets the card's style type and the list
 * adapter's properties map. A tapped cover opens a video list over the card's full content. In the
 * wdxc app the animation helper takes over the list and no auto-scroll or load-more is configured.
 * The title click opens a web page on the web variant and the "more" screen elsewhere.
 * bindDataPayloads forwards each payload to the covers before the auto-scroll checks. Like
 * setScrollHor, it uses the list stored by the last bindData.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.config.AppVariant;

import java.util.ArrayList;
import java.util.List;

import app.util.NavigationHelper;
import app.util.CarouselAutoScroller;
import app.util.RecyclerAnimationHelper;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import sg.AppContextProvider;

import decoration.SpaceItemDecoration;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TopicCoverAdapter;

public class NewsRecommendVerticalVideoHolder extends NewsStyleCardTitleHolder {
    RecyclerView recyclerView;

    public NewsRecommendVerticalVideoHolder(NewsListAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.small_video);
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCard) {
        super.onClickTitle(context, styleCard);
        // On the web variant the link is the fixed prefix with the card's channelId and
        // channelCode appended as the id and alias values; a card with channelId 12 and code "v"
        // ends in "&id=12&alias=v".
        if (AppVariant.isWebVariant()) {
            // 根据 styleCard 生成 URL
            // 格式: pages/channel/video3_4?hideTopView=1&showstatusbar=0&id=${channelId}&alias=${channelCode}
            String url = "MediaConvergenceXinhua-XH_Client#/pages/channel/video3_4?hideTopView=1&showstatusbar=0&id="
                    + styleCard.getChannelId() + "&alias=" + styleCard.getChannelCode();
            NavigationHelper.openUrl(context, url);
        } else {
            // 打开"更多"页
            ARouter.getInstance().build("/main/styleCardMoreActivity")
                    .withParcelable("styleCardBean", styleCard)
                    .navigation();
        }
    }

    @Override
    public void setScrollHor(int scrollHor) {
        if (null != recyclerView) {
            recyclerView.scrollBy(scrollHor, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        StyleCardBean styleCard = data.getStyleCardBean();
        int styleType = styleCard.getStyleType();

        // The cover adapter is built before the list is looked up. It shares the list adapter's
        // properties map, which requires getAdapter() to be a NewsListAdapter.
        TopicCoverAdapter coverAdapter = new TopicCoverAdapter(holder.getContext(), styleType);
        coverAdapter.setPropertiesMap(((NewsListAdapter) getAdapter()).getPropertiesMap());

        recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // No top margin under a visible title; otherwise the card margin keeps the strip off the
        // row above.
        if (styleCard.getIsShowTitle() == 1) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        recyclerView.setLayoutParams(layoutParams);
        // A new manager and the new adapter replace the previous ones on every bind.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(AppContextProvider.getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(coverAdapter);

        List<NewsItemBean> contentList = data.getStyleCardBean().getContentList();
        if (contentList == null) contentList = new ArrayList<>();

        // 限制显示的item数量
        List<NewsItemBean> displayList = contentList;
        // This caps only what is shown: with 9 items on a limiting variant, 6 covers appear, but
        // the click handler and the carousel still use all 9.
        if (AppVariant.shouldLimitCardItems() && contentList.size() > 6) {
            displayList = contentList.subList(0, 6);
        }

        // Decorations survive recycling, so the spacing is added only the first time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        // Display type 2 here versus 1 in the horizontal holder selects the adapter's cover
        // layout.
        coverAdapter.setDisplayType(2);
        coverAdapter.setData(true, displayList);
        // The callback reads the card's full list at click time, which it requires to be an
        // ArrayList. pos % size maps the tapped position into that list, so position 7 over 6
        // items opens index 1. The remaining numeric arguments are passed through as they stand.
        coverAdapter.setOnItemClickCallback((pos, item, view) -> {
            ArrayList<NewsItemBean> tempList = (ArrayList<NewsItemBean>) styleCard.getContentList();
            NavigationHelper.openVideoList(tempList, pos % tempList.size(), styleCard.getChannelId(), styleCard.getFromChannelName(), false, 10, 1, 4, styleCard.getId(), null);
        });


        // This check comes first. In the wdxc app the animation helper drives the list, and
        // neither auto-scroll nor the load-more footer is configured.
        if (AppVariant.isWdxcApp()) {
            RecyclerAnimationHelper.INSTANCE.applyTo(recyclerView);
        }else if (styleCard.getRoll() == 1) {
            // Rolling cards give the full list to the auto-scroller and disable load-more.
            CarouselAutoScroller.INSTANCE.setNewsData(recyclerView,contentList);
            ((HorizontalSmoothRefreshLayout) holder.getView(R.id.refreshLayout)).setDisableLoadMore(true);
        } else {
            HorizontalSmoothRefreshLayout refreshLayout = (HorizontalSmoothRefreshLayout) holder.getView(R.id.refreshLayout);
            // The load-more gesture is enabled only when the title is hidden, and it stands in for
            // the title click. The footer is installed once per layout; the listener on every
            // bind, so it opens this bind's styleCard.
            if (styleCard.getIsShowTitle() == 0) {
                refreshLayout.setDisableLoadMore(false);
                if (refreshLayout.getFooterView() == null) {
                    refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                    refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
                }
                // The listener is replaced on each bind, so the gesture opens this bind's card.
                refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                    @Override
                    public void onLoadingMore() {
                        super.onLoadingMore();
                        onClickTitle(refreshLayout.getContext(), styleCard);
                        refreshLayout.refreshComplete(100);
                    }
                });
            } else {
                refreshLayout.setDisableLoadMore(true);
            }
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                // Each payload is first sent to every cover as a partial change, so the covers can
                // update without a full rebind. This happens only when the inner adapter is a
                // TopicCoverAdapter.
                RecyclerView.Adapter topicCoverAdapter = recyclerView.getAdapter();
                if (topicCoverAdapter instanceof TopicCoverAdapter) {
                    topicCoverAdapter.notifyItemRangeChanged(0, topicCoverAdapter.getItemCount(), payload);
                }
                // Integer payloads also pause (PAYLOAD_COLLECT) or resume (PAYLOAD_SUBSCRIBE)
                // auto-scroll, but only for rolling cards.
                if (payload instanceof Integer) {
                    StyleCardBean styleCard = data.getStyleCardBean();
                    if ((Integer) payload == NewsListAdapter.PAYLOAD_COLLECT) {
                        if (styleCard.getRoll() == 1) {
                            CarouselAutoScroller.INSTANCE.stopAutoScroll(recyclerView);
                        }
                    } else if ((Integer) payload == NewsListAdapter.PAYLOAD_SUBSCRIBE) {
                        if (styleCard.getRoll() == 1) {
                            CarouselAutoScroller.INSTANCE.startAutoScroll(recyclerView);
                        }
                    }
                }
            }
        }
    }

}
