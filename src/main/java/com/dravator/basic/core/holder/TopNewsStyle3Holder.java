/*
 * Binds a header's news items into a nested text list with the style 3 row layout and opens the
 * tapped item. Every bind creates a new TopNewsTextAdapter, so the rows shown and the click
 * handler always refer to the same list.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import java.util.List;

import app.news.adapter.NewsStyleConfig;
import app.news.adapter.TopNewsTextAdapter;
import app.util.NavigationHelper;

/**
 * Text list header with the 12.0F passed to SizeUtils.dp2px as row spacing.
 */
public class TopNewsStyle3Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	public TopNewsStyle3Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	@Override
	public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData item, int position) {
		// The cast expects the header's item data to be a List of NewsItemBean; the click handler
		// relies on the same list.
		List<NewsItemBean> mNewsItems = (List<NewsItemBean>) item.getItemData();
		RecyclerView rvNews = viewHolder.findViewById(R.id.rv_top_news);
		// the view is reused on rebinding, so the divider is added only once
		if (rvNews.getItemDecorationCount() == 0) {
			ItemDividerDecoration decoration = new ItemDividerDecoration.Builder(viewHolder.getContext())
					.setSpace(SizeUtils.dp2px(12.0F))
					.build();
			rvNews.addItemDecoration(decoration);
		}
		// Setting a new adapter on each bind drops the previous adapter together with its click
		// listener.
		BaseQuickAdapter adapter = new TopNewsTextAdapter(R.layout.news_item_top_news_style_3, mNewsItems);
		rvNews.setAdapter(adapter);
		// position1 is the row's position in the inner adapter and maps directly onto the captured
		// list.
		adapter.setOnItemClickListener(((adapter1, view, position1) -> {
			NewsItemBean bean = mNewsItems.get(position1);
			NavigationHelper.openNews(viewHolder.getContext(), bean);
		}));
	}
}
