/*
 * Binds a header's news items into a nested text list with the style 4 row layout and opens the
 * tapped item. A new adapter is set on each bind, while the spacing decoration stays on the reused
 * RecyclerView.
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
 * Text list header with its own row layout and the 12.0F passed to SizeUtils.dp2px as row spacing.
 */
public class TopNewsStyle4Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	public TopNewsStyle4Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	@Override
	public void bindData(XYBaseViewHolder xyBaseViewHolder, ChannelHeaderData channelHeaderData, int position) {
		List<NewsItemBean> mNewsItems = (List<NewsItemBean>) channelHeaderData.getItemData();
		RecyclerView rvNews = xyBaseViewHolder.findViewById(R.id.rv_top_news);
		// The RecyclerView survives rebinding, so the divider is added only when none exists. This
		// keeps the gap at 12 dp instead of adding another gap with each bind.
		if (rvNews.getItemDecorationCount() == 0) {
			ItemDividerDecoration decoration = new ItemDividerDecoration.Builder(xyBaseViewHolder.getContext())
					.setSpace(SizeUtils.dp2px(12.0F))
					.build();
			rvNews.addItemDecoration(decoration);
		}
		BaseQuickAdapter adapter = new TopNewsTextAdapter(R.layout.news_item_top_news_style_4, mNewsItems);
		// The new adapter replaces the old one, and the click listener below is attached to this
		// new adapter.
		rvNews.setAdapter(adapter);
		adapter.setOnItemClickListener(((adapter1, view, position1) -> {
			NewsItemBean bean = mNewsItems.get(position1);
			NavigationHelper.openNews(xyBaseViewHolder.getContext(), bean);
		}));
	}
}
