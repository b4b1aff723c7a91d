package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import java.util.List;

import app.util.NavigationHelper;

import app.news.adapter.BaseChannelAdapter;
import app.news.adapter.ChannelCenterAdapter;
import app.news.adapter.NewsStyleConfig;

/**
 * Binds channels into a RecyclerView and sends clicks to the channel page.
 */
public class MiddleNavCenterHolder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {


    public MiddleNavCenterHolder(NewsStyleConfig adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData itemBean, int position) {
        List<ChannelBean> data = (List<ChannelBean>) itemBean.getItemData();
        RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
        BaseChannelAdapter adapter;
        // The adapter is built on the first bind and whenever the channel list changes. Later binds
        // with the same list reuse it and only replace the click listener. Any adapter already set
        // must be a ChannelCenterAdapter, or the cast throws.
        if (recyclerView.getAdapter() == null || recyclerView.getTag() != data) {
            adapter = new ChannelCenterAdapter(viewHolder.getContext(), data);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(data);
        } else {
            adapter = (ChannelCenterAdapter) recyclerView.getAdapter();
        }
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            ChannelBean entity = (ChannelBean) adapter1.getItem(pos);
            NavigationHelper.openChannel(view.getContext(), entity);
        });
    }
}
