/*
 * Shows a header's news items in a marquee-style nested list and restarts the run once every item
 * has scrolled by or been skipped. One counter, shared by both marquee callbacks, counts items as
 * they end; when it reaches the list size it resets and reloads the same items. Collect and
 * subscribe payloads are forwarded to every row of the attached marquee adapter.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.NewsStyleConfig;
import app.news.adapter.TopNewsMarqueeAdapter;

public class TopNewsStyle7Holder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

	public TopNewsStyle7Holder(NewsStyleConfig adapter) {
		super(adapter);
	}

	@Override
	public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData item,
						 int position) {
		List<NewsItemBean> mNewsItems = (List<NewsItemBean>) item.getItemData();
		RecyclerView rvNews = viewHolder.findViewById(R.id.rv_top_news);
		// Like the row layout, the background comes from the outer adapter's style config.
		TopNewsMarqueeAdapter adapter = new TopNewsMarqueeAdapter(R.layout.news_item_top_news_style_7,
				getAdapter().getStyle().getBackground(), mNewsItems);
		// A one-element array lets the anonymous listener change the count. It is created again on
		// each bind, so a rebind starts counting from 0.
		final int[] index = {0};
		adapter.setMarqueeListener(new Marquee2TextView.OnMarqueeListener() {
			@Override
			public void onScrollSkipped() {
				int i = index[0];
				index[0] = ++i;
				// Skip and finish advance the same counter. With 3 items, the third callback brings
				// it to 3, resets it to 0 and sets the items again. An empty list never matches,
				// so it never resets.
				if (index[0] == mNewsItems.size()) {
					index[0] = 0;
					adapter.setList(mNewsItems);
				}
			}

			@Override
			public void onScrollFinished() {
				int i = index[0];
				index[0] = ++i;
				if (index[0] == mNewsItems.size()) {
					index[0] = 0;
					adapter.setList(mNewsItems);
				}
			}
		});
		rvNews.setAdapter(adapter);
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
				// Only the collect and subscribe codes are forwarded; other payloads are ignored.
				if (type == NewsListAdapter.PAYLOAD_COLLECT || type == NewsListAdapter.PAYLOAD_SUBSCRIBE) {
					RecyclerView rvNews = xyBaseViewHolder.findViewById(R.id.rv_top_news);
					if (rvNews.getAdapter() != null) {
						TopNewsMarqueeAdapter adapter = (TopNewsMarqueeAdapter) rvNews.getAdapter();
						// With 5 rows this notifies positions 0 to 4 with the same payload,
						// letting the rows update in place.
						adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
					}
				}
			}
		}
	}
}
