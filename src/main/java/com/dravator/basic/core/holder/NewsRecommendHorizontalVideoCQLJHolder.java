/*
 * Binds a card as a horizontal row of covers taken from the card's content list, with the header
 * hidden. Each bind creates a new horizontal LinearLayoutManager and a new TopicCoverAdapter with
 * display type 1. The space decoration is added only once per view. The recyclerView field keeps
 * the last bound list so that setScrollHor can scroll it by a given offset.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TopicCoverAdapter;
import app.util.NavigationHelper;

import statistics.NewsStatisticsTracker;

import sg.AppContextProvider;

import decoration.SpaceItemDecoration;

public class NewsRecommendHorizontalVideoCQLJHolder extends NewsCardViewHolder {
    /**
     * Set on each bind and read by setScrollHor.
     */
    RecyclerView recyclerView;

    public NewsRecommendHorizontalVideoCQLJHolder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    /**
     * Scrolls the bound list sideways by dxScroll pixels. Before the first bind the field is null
     * and the call does nothing.
     */
    @Override
    public void setScrollHor(int dxScroll) {
        if (recyclerView != null){
            recyclerView.scrollBy(dxScroll,0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);

        holder.getView(R.id.ll_header).setVisibility(View.GONE);
        recyclerView = holder.getView(R.id.recyclerView);
        // The layout manager gets the application context from AppContextProvider, while the
        // adapter gets the holder's context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContextProvider.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        TopicCoverAdapter topicCoverAdapter = new TopicCoverAdapter(holder.getContext());
        recyclerView.setAdapter(topicCoverAdapter);
        List<NewsItemBean> adapterData = item.getStyleCardBean().getContentList();
        // Without this check, every rebind of a recycled view would add one more decoration and
        // widen the spacing again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        topicCoverAdapter.setDisplayType(1);
        topicCoverAdapter.setData(true, adapterData);
        topicCoverAdapter.setOnItemClickCallback((position1, data, view1) -> {
            // The callback casts the clicked data to NewsItemBean, so the adapter must hand back
            // the rows passed to setData.
            NewsItemBean bean = (NewsItemBean) data;
            NavigationHelper.openNews(holder.getContext(), bean);
            NewsStatisticsTracker.getInstance().trackNewsClick(
                    bean.getId(),
                    bean.getTitle(),
                    bean.getChannelId(),
                    bean.getChannelName(),
                    bean.getUrl()
            );
        });
    }
}
