/*
 * Binds a hot-list card of content type 20 that shows a fixed asset icon and at most three rows of
 * the card's contents in a vertical RecyclerView. The more link and the item root both call
 * skipMore, which opens the detail route with the card. A row click opens that row's news and
 * records it with NewsStatisticsTracker. bindData does not call the superclass bindData, so only
 * the views set here change on a bind.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.config.AssetImageLoader;
import app.news.adapter.NewsFlashStyle3Adapter;
import app.news.adapter.NewsListAdapter;
import app.util.NavigationHelper;

import java.util.List;

import statistics.NewsStatisticsTracker;

public class NewsRecommendFlashStyle3Holder extends NewsCardViewHolder {

    public NewsRecommendFlashStyle3Holder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    /**
     * The card is passed under the key "styleCardBean", the same key used by the more link and the
     * root click.
     */
    private void skipMore(StyleCardBean styleCardBean) {
        ARouter.getInstance()
                .build("/news/JiaXiuGuiYangHotDetailActivity")
                .withParcelable("styleCardBean", styleCardBean)
                .navigation();
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        // Null items and items whose content type is not 20 leave the view untouched, since
        // nothing else is bound before this check.
        if (item == null || item.getContentType() != 20) {
            return;
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        ImageView ivHot = holder.getView(R.id.iv_hot);
        // The icon always comes from the same asset file and never from the card's data.
        AssetImageLoader.load(ivHot, "icon_jia_xiu_gui_yang_hot.png");

        holder.getView(R.id.tv_more).setOnClickListener(view -> skipMore(styleCardBean));

        holder.getView(R.id.rl_item_root).setOnClickListener(view -> skipMore(styleCardBean));

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        List<NewsItemBean> contentList = styleCardBean.getContentList();
        if (contentList != null && !contentList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // A recycled view keeps its layout manager, so one is set only when none exists yet.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            }
            // The adapter is created only once per view. Its rows are set again on every bind.
            if (recyclerView.getAdapter() == null) {
                NewsFlashStyle3Adapter flashHotAdapter = new NewsFlashStyle3Adapter();
                flashHotAdapter.setOnItemClickListener((adapter, view, i) -> {
                    // The row is read from the adapter when clicked, so it matches whatever rows
                    // the latest bind set.
                    NewsItemBean bean = (NewsItemBean) adapter.getItem(i);

                    NavigationHelper.openNews(holder.getContext(), bean);
                    NewsStatisticsTracker.getInstance().trackNewsClick(
                            bean.getId(),
                            bean.getTitle(),
                            bean.getChannelId(),
                            bean.getChannelName(),
                            bean.getUrl()
                    );
                });
                recyclerView.setAdapter(flashHotAdapter);
            }
            NewsFlashStyle3Adapter flashHotAdapter = (NewsFlashStyle3Adapter) recyclerView.getAdapter();
            // At most 3 rows are shown. With 5 rows, subList(0, 3) passes rows 0 to 2 as a view on
            // the card's own list; with 2 rows the list is passed as it is.
            if (contentList.size() > 3) {
                flashHotAdapter.setNewInstance(contentList.subList(0, 3));
            } else {
                flashHotAdapter.setNewInstance(contentList);
            }
        } else {
            // A null or empty list hides the RecyclerView.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
