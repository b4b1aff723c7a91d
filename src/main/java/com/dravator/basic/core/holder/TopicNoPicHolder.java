/*
 * Binds a style-card news item as a horizontal strip of entries inside a horizontal refresh
 * layout. bindData gives the rv_topic list a new horizontal layout manager and a new
 * TopicContentAdapter on each bind, and keeps that list in a field so setScrollHor and later
 * payload rebinds can reach it. Cards with roll 1 are handed to CarouselAutoScroller. Otherwise,
 * cards without a title get a load-more gesture that opens the card's "more" page through
 * onClickTitle. Integer payloads then stop or start auto-scroll for rolling cards.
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

import java.util.List;

import app.util.NavigationHelper;
import app.util.CarouselAutoScroller;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import statistics.NewsStatisticsTracker;

import sg.AppContextProvider;

import decoration.SpaceItemDecoration;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TopicContentAdapter;

public class TopicNoPicHolder extends NewsStyleCardTitleHolder {
    /**
     * Assigned only in bindData, after the card and its content list pass the null checks, so it
     * stays null until the first full bind.
     */
    private RecyclerView recyclerView;

    public TopicNoPicHolder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.news_special);
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        super.onClickTitle(context, styleCardBean);
        // After the parent's handling, navigates by router path to the "more" page, with the whole
        // card as the parcelable extra "styleCardBean".
        ARouter.getInstance().build("/main/styleCardMoreActivity").withParcelable("styleCardBean", styleCardBean)
                .navigation();
    }

    @Override
    public void setScrollHor(int x){
        if(recyclerView!=null){
            // Scrolls only horizontally (y is 0). This does nothing while no list has been bound
            // yet.
            recyclerView.scrollBy(x, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, final NewsItemBean newsItemBean, int pos) {
        super.bindData(holder, newsItemBean, pos);
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        // An early return here leaves the views and the recyclerView field as an earlier bind left
        // them.
        if(null == styleCardBean || null == styleCardBean.getContentList()){
            return;
        }
        recyclerView = holder.getView(R.id.rv_topic);
        // Built from the application-wide context rather than the holder's context, and replaced
        // on every bind.
        LinearLayoutManager manager = new LinearLayoutManager(AppContextProvider.getContext());
        //1 设置布局管理器
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        //3 设置适配器
        List<NewsItemBean> contentList = styleCardBean.getContentList();
        // A new adapter on every bind, so the click listener below always belongs to this bind's
        // list.
        TopicContentAdapter mAdapter = new TopicContentAdapter(contentList);
        recyclerView.setAdapter(mAdapter);
        //设置间距
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        // Opens the tapped entry, then records a click with its id, title, channel id, channel
        // name and url.
        mAdapter.setOnNewsClickListener(newsItemBean1 -> {
            NavigationHelper.openNews(holder.getContext(), newsItemBean1);
            NewsStatisticsTracker.getInstance().trackNewsClick(newsItemBean1.getId(), newsItemBean1.getTitle(), newsItemBean1.getChannelId(), newsItemBean1.getChannelName(), newsItemBean1.getUrl());
        });
        ViewGroup.MarginLayoutParams recParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // isShowTitle 1 puts the list flush under the title (top margin 0); any other value uses
        // list_item_margin.
        if(styleCardBean.getIsShowTitle()==1){
            recParams.topMargin = 0;
        }else{
            recParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        }
        recyclerView.setLayoutParams(recParams);

        // Rolling cards (roll 1) hand the list to the shared auto-scroller and turn load-more off.
        if(styleCardBean.getRoll() == 1){
            ((HorizontalSmoothRefreshLayout) holder.getView(R.id.refreshLayout)).setDisableLoadMore(true);
            CarouselAutoScroller.INSTANCE.setNewsData(recyclerView, contentList);
        }else{
            HorizontalSmoothRefreshLayout refreshLayout = holder.getView(R.id.refreshLayout);
            // Only isShowTitle 0 enables load-more; any other value disables it in the else
            // branch.
            if(styleCardBean.getIsShowTitle() == 0){
                refreshLayout.setDisableLoadMore(false);
                // A footer already present means this view got its footer on an earlier bind:
                // one footer per view. The listener is set on every bind, for this bind's card.
                if (null == refreshLayout.getFooterView()) {
                    refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                    refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
                }

                // On load-more, the card's "more" page opens, then refreshComplete(100L) is called on the same
                // layout.
                refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

                    @Override
                    public void onLoadingMore() {
                        super.onLoadingMore();
                        // This calls this class's own override, so the parent's title handling
                        // runs and the "more" page opens.
                        onClickTitle(refreshLayout.getContext(), styleCardBean);
                        refreshLayout.refreshComplete(100L);
                    }

                });
            }else {
                refreshLayout.setDisableLoadMore(true);
            }
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(xyBaseViewHolder, newsItemBean, position, payloads);
        // Only Integer payloads act. Each one is checked against the card's roll flag, and any
        // other payload type is ignored.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                    if (null == styleCardBean) {
                        continue;
                    }
                    // PAYLOAD_COLLECT stops and PAYLOAD_SUBSCRIBE starts the shared auto-scroller,
                    // and only for rolling cards (roll 1).
                    if (((Integer) payload).intValue() == NewsListAdapter.PAYLOAD_COLLECT) {
                        if(styleCardBean.getRoll() == 1){
                            CarouselAutoScroller.INSTANCE.stopAutoScroll(recyclerView);
                        }
                    } else if (((Integer) payload).intValue() == NewsListAdapter.PAYLOAD_SUBSCRIBE) {
                        if(styleCardBean.getRoll() == 1){
                            CarouselAutoScroller.INSTANCE.startAutoScroll(recyclerView);
                        }
                    }
                }
            }
        }
    }

}
