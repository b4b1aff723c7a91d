/*
 * Binds the leaders card. After the base card binding, it puts the item's leaders into a
 * horizontal list, each cell showing a name and a cropped picture. A tap on a cell opens the
 * section named by that leader's channel code.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;
import app.util.NavigationHelper;
import image.ImageLoader;

/**
 * The leaders card the home feed inserts (content type 6000): the leaders side by side, picture
 * and name; a tap opens the leader's section by its channel code.
 */
public class LeaderCardHolder extends NewsCardViewHolder {

    public LeaderCardHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        RecyclerView list = holder.getView(R.id.recyclerView);
        // A fresh layout manager and adapter are set on every bind, so a reused row shows only
        // this item's leaders.
        list.setLayoutManager(new LinearLayoutManager(holder.getContext(), RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<LeaderBean, BaseViewHolder> adapter = new BaseQuickAdapter<LeaderBean, BaseViewHolder>(R.layout.news_item_card_cell, item.getLeaderCardBeans()) {
            @Override
            protected void convert(BaseViewHolder row, LeaderBean leader) {
                row.setText(R.id.tv_title, leader.getLeaderName());
                // The 1:1 default image serves as both the placeholder and the error image.
                ImageLoader.loadImage(ImageLoader.TYPE_CROP, getContext(), row.getView(R.id.iv_pic), leader.getCoverImg(),
                        R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            }
        };
        // The leader is fetched from the adapter by the clicked position, so the click follows
        // whatever list the adapter holds at that moment.
        adapter.setOnItemClickListener((a, view, pos) -> NavigationHelper.openSection(view.getContext(), adapter.getItem(pos).getChannelCode()));
        list.setAdapter(adapter);
    }
}
