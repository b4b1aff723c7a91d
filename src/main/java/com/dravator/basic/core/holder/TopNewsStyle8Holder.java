/*
 * Renders a header's news items as a stack of cards in a nested list and keeps that list current
 * through payloads. bindData may give the header root a card look, adds spacing once, creates the
 * NewsCardStackAdapter on the first bind and reuses it afterwards, then loads the current items.
 * bindDataPayloads either pushes the outer adapter's news properties into the inner adapter or
 * reloads its items, so the header need not be rebound.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import java.util.List;

import app.news.adapter.NewsCardStackAdapter;
import app.news.adapter.NewsListAdapter;
import app.news.adapter.NewsStyleConfig;
import app.util.NavigationHelper;

public class TopNewsStyle8Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	/**
	 * Side margin of the card in pixels, cached on the holder. While it is 0 it is read again from
	 * resources.
	 */
	private int horizontalMargin;
	
	public TopNewsStyle8Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	private void setCardList(XYBaseViewHolder viewHolder) {
		int listStyle = AppThemeInstance.getInstance().getAppTheme().getListStyle();
		// Card styling applies only to list style 2; with any other style the root keeps its own
		// background and margins.
		if (listStyle == 2) {
			View view = viewHolder.getViewOrNull(R.id.rl_item_root);
			// If the layout has no root view with this id, the card styling is skipped entirely.
			if (view == null)
				return;
			view.setBackgroundResource(R.drawable.shape_news_list_card);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			if (horizontalMargin == 0)
				horizontalMargin = viewHolder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
			// Left and right margins share one value, and reassigning the params makes the view
			// lay itself out again with the new margins.
			params.leftMargin = params.rightMargin = horizontalMargin;
			view.setLayoutParams(params);
		}

	}

	@Override
	public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData item,
						 int position) {
		setCardList(viewHolder);

		RecyclerView recyclerView = viewHolder.findViewById(R.id.rv_top_news);
		if (recyclerView.getItemDecorationCount() == 0) {
			recyclerView.addItemDecoration(new ItemDividerDecoration.Builder(viewHolder.getContext())
					.setSpaceRes(R.dimen.size_5)
					.build());
		}
		NewsCardStackAdapter adapter;
		// The adapter is built once, on the first bind. Pending refresh, channel pattern 109 and
		// the author flag are applied only here, so later binds keep the values from that first
		// bind.
		if (recyclerView.getAdapter() == null) {
			adapter = new NewsCardStackAdapter(viewHolder.getContext());
			adapter.setPendingRefresh(true);
			adapter.setChannelPattern(109);
			// Authors are shown only when the header type equals 20012.
			adapter.setShowAuthor(item.getType() == 20012);
			recyclerView.setAdapter(adapter);
		} else {
			adapter = (NewsCardStackAdapter) recyclerView.getAdapter();
		}
		List<NewsItemBean> list = (List<NewsItemBean>) item.getItemData();
		adapter.setItems(list);
		// The listener is replaced on every bind so it reads from the list just given to setItems.
		// After opening the detail page with the outer adapter's channel, it notifies the tapped
		// row with the praise payload.
		adapter.setOnItemClickListener(((adapter1, view, position1) -> {
			final NewsItemBean bean = list.get(position1);
			NavigationHelper.openNewsDetailWithChannel(viewHolder.getContext(), bean, null, getAdapter().getChannel());
			adapter1.notifyItemChanged(position1, NewsListAdapter.PAYLOAD_PRAISE);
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
				// The instanceof checks also skip a RecyclerView that has no adapter yet.
				// Properties come from the outer adapter when the payload is handled.
				if (type == NewsListAdapter.PAYLOAD_PROPERTIES) {
					RecyclerView recyclerView = xyBaseViewHolder.findViewById(R.id.rv_top_news);
					if (recyclerView.getAdapter() instanceof NewsCardStackAdapter) {
						NewsCardStackAdapter adapter = (NewsCardStackAdapter) recyclerView.getAdapter();
						adapter.updateProperties(getAdapter().getNewsProperties());
					}
				} else if (type == 20022) {
					RecyclerView recyclerView = xyBaseViewHolder.findViewById(R.id.rv_top_news);
					if (recyclerView.getAdapter() instanceof NewsCardStackAdapter) {
						NewsCardStackAdapter adapter = (NewsCardStackAdapter) recyclerView.getAdapter();
						adapter.setItems((List<NewsItemBean>) item.getItemData());
					}
				}
			}
		}
	}
}
