/*
 * Binds a header's news items into a nested text list with the style 6 row layout and sets a new
 * adapter on each bind. A tap opens the item, then records the click with its id, title, channel
 * id, channel name and url.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import statistics.NewsStatisticsTracker;

import app.news.adapter.NewsStyleConfig;
import app.news.adapter.TopNewsTextAdapter;
import app.util.NavigationHelper;

public class TopNewsStyle6Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	public TopNewsStyle6Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	@Override
	public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData item, int position) {
		List<NewsItemBean> mNewsItems = (List<NewsItemBean>) item.getItemData();
		RecyclerView rvNews = viewHolder.findViewById(R.id.rv_top_news);
		BaseQuickAdapter adapter = new TopNewsTextAdapter(R.layout.news_item_top_news_style_6, mNewsItems);
		rvNews.setAdapter(adapter);
		adapter.setOnItemClickListener(((adapter1, view, position1) -> {
			NewsItemBean bean = mNewsItems.get(position1);
			NavigationHelper.openNews(viewHolder.getContext(), bean);
			// The click is tracked after navigation starts, using the same bean that was opened.
			NewsStatisticsTracker.getInstance().trackNewsClick(bean.getId(), bean.getTitle(), bean.getChannelId(), bean.getChannelName(), bean.getUrl());
		}));
	}
}
