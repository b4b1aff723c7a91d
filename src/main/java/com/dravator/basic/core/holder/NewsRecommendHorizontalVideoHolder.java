/*
 * Binds a style card into a horizontal strip of video covers and wires its scrolling, click and
 * load-more behavior. bindData stores the inner RecyclerView in a field, gives it a fresh
 * horizontal layout manager and cover adapter, and feeds it the card's items, capped at six on
 * some variants. A card with roll == 1 is handed to the shared carousel auto-scroller. Otherwise,
 * a card with a hidden title gets a load-more gesture that acts as a title click. setScrollHor and
 * bindDataPayloads both act on the list stored by the latest bindData, so they do nothing useful
 * before the first full bind.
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

import app.util.CarouselAutoScroller;
import app.util.NavigationHelper;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import statistics.NewsStatisticsTracker;

import sg.AppContextProvider;

import decoration.SpaceItemDecoration;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TopicCoverAdapter;

public class NewsRecommendHorizontalVideoHolder extends NewsStyleCardTitleHolder {
    /**
     * Set on each bindData from the recycled row, so it always refers to the most recently bound
     * row's list; it stays null until the first bind.
     */
    RecyclerView recyclerView;

    public NewsRecommendHorizontalVideoHolder(NewsListAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        return "视频";
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCard) {
        super.onClickTitle(context, styleCard);
        // After the superclass handling, this opens the "more" screen and passes the whole card as
        // a parcelable extra under "styleCardBean".
        ARouter.getInstance().build("/main/styleCardMoreActivity")
                .withParcelable("styleCardBean", styleCard)
                .navigation();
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
        recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // When the title row is shown, the list sits directly under it with no top margin;
        // otherwise it takes the card's vertical margin so the strip is not flush with the row
        // above.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        if (styleCard.getIsShowTitle() == 1) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        recyclerView.setLayoutParams(layoutParams);
        // Each bind installs a new layout manager and a new adapter instead of reusing the
        // previous ones, so nothing from the earlier binding carries over.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(AppContextProvider.getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        TopicCoverAdapter coverAdapter = new TopicCoverAdapter(holder.getContext());
        recyclerView.setAdapter(coverAdapter);

        List<NewsItemBean> contentList = styleCard.getContentList();
        // A missing list becomes empty, so the size check and the adapter always get a list.
        if (contentList == null) contentList = new ArrayList<>();

        // 限制显示的item数量
        List<NewsItemBean> displayList = contentList;
        // For example, 10 items on a limiting variant show only the first 6; subList is a view
        // over the same list, not a copy.
        if (AppVariant.shouldLimitCardItems() && contentList.size() > 6) {
            displayList = contentList.subList(0, 6);
        }

        // The recycled view keeps its decorations between binds, so the count check stops the item
        // spacing from stacking up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        coverAdapter.setDisplayType(1);
        coverAdapter.setData(true, displayList);
        // A tapped cover opens that news item, then reports the click with its id, title, channel
        // and URL.
        coverAdapter.setOnItemClickCallback((pos, item, view) -> {
            NewsItemBean temp = (NewsItemBean) item;
            NavigationHelper.openNews(holder.getContext(), temp);
            NewsStatisticsTracker.getInstance().trackNewsClick(
                    temp.getId(),
                    temp.getTitle(),
                    temp.getChannelId(),
                    temp.getChannelName(),
                    temp.getUrl()
            );
        });

        if (styleCard.getRoll() == 1) {
            ((HorizontalSmoothRefreshLayout) holder.getView(R.id.refreshLayout)).setDisableLoadMore(true);
            // The carousel gets the full contentList, not the capped displayList, and load-more is
            // switched off so the gesture cannot fight the auto-scroll.
            CarouselAutoScroller.INSTANCE.setNewsData(recyclerView, contentList);
        } else {
            HorizontalSmoothRefreshLayout refreshLayout = (HorizontalSmoothRefreshLayout) holder.getView(R.id.refreshLayout);
            if (styleCard.getIsShowTitle() == 0) {
                refreshLayout.setDisableLoadMore(false);
                // The footer check makes the footer setup run once per layout. The listener is
                // set on every bind, so it opens this bind's styleCard.
                if (refreshLayout.getFooterView() == null) {
                    refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                    refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
                }
                refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                    @Override
                    public void onLoadingMore() {
                        super.onLoadingMore();
                        // Pulling past the end acts as a title click on this bind's card, then
                        // ends the loading state so the footer resets.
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
        // Only Integer payloads matter: PAYLOAD_COLLECT stops and PAYLOAD_SUBSCRIBE restarts
        // auto-scroll, and only for rolling cards. Both act on the list stored by the last full
        // bind.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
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
