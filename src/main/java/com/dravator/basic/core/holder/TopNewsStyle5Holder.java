/*
 * Renders a header's news items as cards in a nested list and keeps that list current through
 * payloads. bindData may give the header root a card look, adds spacing once, creates the
 * NewsCardListAdapter on the first bind and reuses it afterwards, then loads the current items.
 * bindDataPayloads either pushes the outer adapter's news properties into the inner adapter or
 * reloads its items without a full rebind.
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

import app.news.adapter.NewsCardListAdapter;
import app.news.adapter.NewsListAdapter;
import app.news.adapter.NewsStyleConfig;
import app.util.NavigationHelper;

public class TopNewsStyle5Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	/**
	 * Side margin of the card in pixels. It is read from resources only while it is still 0, so
	 * later binds reuse the cached value.
	 */
	private int horizontalMargin;

	public TopNewsStyle5Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	private void setCardList(XYBaseViewHolder viewHolder) {
		int listStyle = AppThemeInstance.getInstance().getAppTheme().getListStyle();
		// Only list style 2 gets the card background and side margins; with any other style the
		// root view is left as it is.
		if (listStyle == 2) {
			View view = viewHolder.getViewOrNull(R.id.rl_item_root);
			if (view == null)
				return;
			view.setBackgroundResource(R.drawable.shape_news_list_card);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			if (horizontalMargin == 0)
				horizontalMargin = viewHolder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
			// Both side margins take the same value, and setting the params back makes the view
			// lay itself out again with them.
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
		NewsCardListAdapter adapter;
		// The pending-refresh flag, channel pattern 109 and author visibility (shown only when the
		// header type is 20012) are set only when the adapter is created. Later binds reuse the
		// adapter and keep those settings.
		if (recyclerView.getAdapter() == null) {
			adapter = new NewsCardListAdapter(viewHolder.getContext());
			adapter.setPendingRefresh(true);
			adapter.setChannelPattern(109);
			adapter.setShowAuthor(item.getType() == 20012);
			recyclerView.setAdapter(adapter);
		} else {
			adapter = (NewsCardListAdapter) recyclerView.getAdapter();
		}
		List<NewsItemBean> list = (List<NewsItemBean>) item.getItemData();
		adapter.setItems(list);
		// The listener is set again on each bind so that it reads from the list just passed to
		// setItems. After opening the detail page, it notifies the tapped row with the praise
		// payload.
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
				// Properties are read from the outer adapter at the moment the payload is handled.
				if (type == NewsListAdapter.PAYLOAD_PROPERTIES) {
					RecyclerView recyclerView = xyBaseViewHolder.findViewById(R.id.rv_top_news);
					if (recyclerView.getAdapter() instanceof NewsCardListAdapter) {
						NewsCardListAdapter adapter = (NewsCardListAdapter) recyclerView.getAdapter();
						adapter.updateProperties(getAdapter().getNewsProperties());
					}
				} else if (type == 20009) {
					RecyclerView recyclerView = xyBaseViewHolder.findViewById(R.id.rv_top_news);
					if (recyclerView.getAdapter() instanceof NewsCardListAdapter) {
						NewsCardListAdapter adapter = (NewsCardListAdapter) recyclerView.getAdapter();
						adapter.setItems((List<NewsItemBean>) item.getItemData());
					}
				}
			}
		}
	}
}
