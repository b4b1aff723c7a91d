/*
 * Shows service items in a grid whose column count is items-per-line. The grid is capped at lines
 * times items-per-line cells; when there are more items, the last cell becomes a "more" entry with
 * content type 102. Tapping the "more" entry opens the service tool page, and tapping any other
 * cell opens that item as news. setCardList applies card styling first, using the cached
 * horizontalMargin.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

import app.config.AppFeatureConfig;
import app.util.NavigationHelper;

import app.news.adapter.NewsStyleConfig;
import adapters.ServiceGridAdapter;

public class MiddleNavServiceHolder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

    /**
     * Cached card side margin in pixels; 0 means not yet loaded.
     */
    private int horizontalMargin;

    public MiddleNavServiceHolder(NewsStyleConfig adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData itemBean, int position) {
        setCardList(viewHolder);
        RecyclerView recyclerView = viewHolder.findViewById(R.id.rv_service);
        // A new GridLayoutManager is set on every bind, so a change in the configured column count
        // takes effect on the next bind.
        recyclerView.setLayoutManager(new GridLayoutManager(viewHolder.getContext(), AppFeatureConfig.getCenterNavLineItemNum()));
        // The item data must be non-null, because data.size() is called right away.
        List<NewsItemBean> data = (List<NewsItemBean>) itemBean.getItemData();
        // Example: 2 lines of 4 give 8 cells, so 10 items show the first 7 plus "more". Exactly 8
        // items are all shown, and no "more" cell is added.
        int maxCount = AppFeatureConfig.getCenterNavLineNum() * AppFeatureConfig.getCenterNavLineItemNum();
        if (data.size() > maxCount) {
            maxCount = maxCount - 1;
            // A copy of the first items, so the "more" cell is not added to the item's own list.
            data = new ArrayList<>(data.subList(0, maxCount));
            // 超出部分以“更多”入口代替
            data.add(new NewsItemBean("more", 102));
        }
        ServiceGridAdapter serviceAdapter = new ServiceGridAdapter(data);
        // The listener compares content type 102 to find the "more" cell that was added above.
        serviceAdapter.setOnItemClickListener((adapter, view, po) -> {
            NewsItemBean entity = serviceAdapter.getItem(po);
            if (entity.getContentType() == 102) {
                NavigationHelper.jumpToolPage(viewHolder.getContext(), AppTheme.ToolType.serve);
            } else {
                NavigationHelper.openNews(viewHolder.getContext(), entity);
            }
        });
        // A new adapter is created and set on every bind, with the listener attached before it is
        // shown.
        recyclerView.setAdapter(serviceAdapter);
    }

    /**
     * Runs only for list style 2, and returns if the row has no rl_item_root view. The margin is
     * read from resources once and then reused.
     */
    private void setCardList(XYBaseViewHolder viewHolder) {
        int listStyle = AppThemeInstance.getInstance().getAppTheme().getListStyle();
        if (listStyle == 2) {
            View vRoot = viewHolder.getViewOrNull(R.id.rl_item_root);
            if (vRoot == null) {
                return;
            }
            vRoot.setBackgroundResource(R.drawable.shape_news_list_card);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vRoot.getLayoutParams();
            // 设置列表两边边距
            if (horizontalMargin == 0) {
                horizontalMargin = viewHolder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            params.leftMargin = horizontalMargin;
            params.rightMargin = horizontalMargin;
            vRoot.setLayoutParams(params);
        }
    }
}
