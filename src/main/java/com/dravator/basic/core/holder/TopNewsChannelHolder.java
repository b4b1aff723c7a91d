/*
 * Fills the first page's top-news header by building one TextView per news at bind time instead of
 * inflating rows. The header's item data is read as a list of top-news channels, and each
 * channel's news are appended in order.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.news.adapter.NewsStyleConfig;
import app.util.NavigationHelper;

/**
 * The first page's top news (header type 20000): the news the site config's top-news channels
 * give, channel by channel, one title a line; a tap opens the news.
 */
public class TopNewsChannelHolder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

    public TopNewsChannelHolder(NewsStyleConfig adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData item, int position) {
        LinearLayout lines = holder.findViewById(R.id.ll_header_items);
        // Clearing first stops a rebound or recycled header from keeping the previous bind's lines
        // under the new ones.
        lines.removeAllViews();
        // The cast is unchecked, so the header data must hold SyChannelBean elements; any other
        // element type fails only when the loop reads it.
        for (TopNewsInfo.SyChannelBean channel : (List<TopNewsInfo.SyChannelBean>) item.getItemData()) {
            for (NewsItemBean news : channel.getNewsItemBeans()) {
                TextView line = new TextView(holder.getContext());
                line.setText(news.getTitle());
                line.setTextColor(Color.BLACK);
                // setTextSize(float) takes sp, while the padding of 8 below is in raw pixels, so
                // the gaps shrink on denser screens.
                line.setTextSize(16);
                line.setPadding(0, 8, 0, 8);
                line.setOnClickListener(v -> NavigationHelper.openNews(v.getContext(), news));
                lines.addView(line);
            }
        }
    }
}
