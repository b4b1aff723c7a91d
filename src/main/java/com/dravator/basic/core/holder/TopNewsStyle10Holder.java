/*
 * Shows a header's news items as a vertical text list inside a nested RecyclerView and opens the
 * tapped item. Each bind builds a new TopNewsTextAdapter over the header's item data, so the inner
 * list always shows the latest data.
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
 * Binds a header whose item data is a list of news beans into a text list, with the 6.0F passed to
 * SizeUtils.dp2px as row spacing.
 */
public class TopNewsStyle10Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	public TopNewsStyle10Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	@Override
	public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData item,
						 int position) {
		// The header's item data must be a List of NewsItemBean for this cast and for the later
		// get call in the click handler.
		List<NewsItemBean> mNewsItems = (List<NewsItemBean>) item.getItemData();
		RecyclerView rvNews = viewHolder.findViewById(R.id.rv_top_news);
		// The RecyclerView is reused across binds, so the count check keeps the spacing from being
		// added again and stacking on every rebind.
		if (rvNews.getItemDecorationCount() == 0) {
			ItemDividerDecoration decoration = new ItemDividerDecoration.Builder(viewHolder.getContext())
					.setSpace(SizeUtils.dp2px(6.0F)).build();
			rvNews.addItemDecoration(decoration);
		}
		BaseQuickAdapter adapter = new TopNewsTextAdapter(R.layout.news_item_top_news_style_10, mNewsItems);
		rvNews.setAdapter(adapter);
		// The handler reads from the list captured in this bind, so position1 indexes the same
		// items the adapter was built with.
		adapter.setOnItemClickListener(((adapter1, view, position1) -> {
			NewsItemBean bean = mNewsItems.get(position1);
			NavigationHelper.openNews(viewHolder.getContext(), bean);
		}));
	}
}
