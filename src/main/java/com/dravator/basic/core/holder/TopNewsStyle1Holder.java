/*
 * Binds a header's news items into a nested text list whose top or bottom padding depends on the
 * app variant and whose rows take the style's background. When a collect or subscribe payload
 * arrives, the existing rows are refreshed in place. bindData replaces the inner adapter on each
 * full bind, while bindDataPayloads only notifies the adapter already attached.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.config.AppVariant;
import app.news.adapter.NewsListAdapter;
import app.news.adapter.NewsStyleConfig;
import app.news.adapter.TopNewsTextAdapter;
import app.util.NavigationHelper;

import java.util.List;

public class TopNewsStyle1Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	public TopNewsStyle1Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	@Override
	public void bindData(XYBaseViewHolder xyBaseViewHolder, ChannelHeaderData channelHeaderData, int position) {
		List<NewsItemBean> mNewsItems = (List<NewsItemBean>) channelHeaderData.getItemData();
		RecyclerView rvNews = xyBaseViewHolder.findViewById(R.id.rv_top_news);
		// The variant checks run in order and the first match wins. SmallP0 applies only when top
		// news is not full width; otherwise the check falls through to SmallG and SmallL. With no
		// match, the padding is left as it was.
		if (AppVariant.isVariantSmallP()) {
			rvNews.setPadding(0, SizeUtils.dp2px(6.0F), 0, 0);
		} else if (AppVariant.isVariantSmallP0() && !AppThemeInstance.getInstance().isTopNewsFullWidth()) {
			rvNews.setPadding(0, SizeUtils.dp2px(0.0F), 0, SizeUtils.dp2px(4.0F));
		} else if (AppVariant.isVariantSmallG()) {
			rvNews.setPadding(0, SizeUtils.dp2px(10.0F), 0, 0);
		} else if (AppVariant.isVariantSmallL()) {
			rvNews.setPadding(0, 0, 0, SizeUtils.dp2px(8.0F));
		}
		// The row background comes from the outer adapter's style config rather than from the
		// header data.
		BaseQuickAdapter adapter = new TopNewsTextAdapter(R.layout.news_item_top_news_style_1, getAdapter().getStyle().getBackground(), mNewsItems);
		rvNews.setAdapter(adapter);
		adapter.setOnItemClickListener(((adapter1, view, pos) -> {
			NewsItemBean bean = mNewsItems.get(pos);
			NavigationHelper.openNews(xyBaseViewHolder.getContext(), bean);
		}));
	}

	@Override
	public void bindDataPayloads(XYBaseViewHolder xyBaseViewHolder, ChannelHeaderData item, int position, List<Object> payloads) {
		super.bindDataPayloads(xyBaseViewHolder, item, position, payloads);
		if (payloads.isEmpty()) {
			return;
		}
		for (Object payload : payloads) {
			if (payload instanceof Integer) {
				int type = (Integer) payload;
				// Only the collect and subscribe codes are forwarded; non-Integer payloads and
				// other codes are ignored.
				if (type == NewsListAdapter.PAYLOAD_COLLECT || type == NewsListAdapter.PAYLOAD_SUBSCRIBE) {
					RecyclerView rvNews = xyBaseViewHolder.findViewById(R.id.rv_top_news);
					if (rvNews.getAdapter() != null) {
						TopNewsTextAdapter adapter = (TopNewsTextAdapter) rvNews.getAdapter();
						// Every inner row gets the same payload. With 4 items this notifies
						// positions 0 to 3, so each row can update only its changed part instead
						// of fully rebinding.
						adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
					}
				}
			}
		}
	}
}
