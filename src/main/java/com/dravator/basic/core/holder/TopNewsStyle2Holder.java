/*
 * Binds a header's news items into a nested text list with the style 2 row layout and opens the
 * tapped item. A new TopNewsTextAdapter replaces the previous one on every bind, and no spacing
 * decoration is added.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.NewsStyleConfig;
import app.news.adapter.TopNewsTextAdapter;
import app.util.NavigationHelper;

import java.util.List;

public class TopNewsStyle2Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	public TopNewsStyle2Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	@Override
	public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData item, int position) {
		List<NewsItemBean> mNewsItems = (List<NewsItemBean>) item.getItemData();
		RecyclerView rvNews = viewHolder.findViewById(R.id.rv_top_news);
		BaseQuickAdapter adapter = new TopNewsTextAdapter(R.layout.news_item_top_news_style_2, mNewsItems);
		rvNews.setAdapter(adapter);
		// The click handler indexes the list captured in this bind, which is the same list the
		// adapter is showing.
		adapter.setOnItemClickListener(((adapter1, view, position1) -> {
			NewsItemBean bean = mNewsItems.get(position1);
			NavigationHelper.openNews(viewHolder.getContext(), bean);
		}));

	}
}
