/*
 * Binds a recommendation card of content type 20 that shows a header, an optional hot icon with a
 * more link, and a vertical list of the card's first five or four rows. The title, the more link
 * and the item root all call skipMore, which opens the same detail route with the whole
 * StyleCardBean. A row click opens that row's news and records it with NewsStatisticsTracker. The
 * superclass binds first; bindData then sets padding and visibility from AppVariant flags before
 * filling the nested list.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppVariant;
import app.config.AssetImageLoader;
import app.news.adapter.NewsFlashDGHotAdapter;
import app.news.adapter.NewsListAdapter;
import app.util.NavigationHelper;

import java.util.List;

import statistics.NewsStatisticsTracker;

public class NewsRecommendFlashDGHotHolder extends NewsStyleCardTitleHolder {

    /**
     * The superclass handling still runs, and then the detail route opens, so a tap on the title
     * leads to the same screen as a tap on the card.
     */
    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        super.onClickTitle(context, styleCardBean);
        skipMore(styleCardBean);
    }

    public NewsRecommendFlashDGHotHolder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    /**
     * The card is passed under the key "styleCardBean", so the target of this route must read it
     * from that same key.
     */
    private void skipMore(StyleCardBean styleCardBean) {
        ARouter.getInstance()
                .build("/news/JiaXiuGuiYangHotDetailActivity")
                .withParcelable("styleCardBean", styleCardBean)
                .navigation();
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        // Null items and items whose content type is not 20 keep what the superclass bound, since
        // only content type 20 is read as carrying a StyleCardBean here.
        if (item == null || item.getContentType() != 20) {
            return;
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        LinearLayout llHeader = holder.getView(R.id.ll_header);

        // The large style sets padding to 12 dp at the sides, 8 dp at the top and 0 at the bottom;
        // other styles keep the layout's padding.
        if (AppVariant.isLargeStyle()) {
            llHeader.setPadding(SizeUtils.dp2px(12.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(12.0F), 0);
        }

        RCImageView ivHot = holder.getView(R.id.iv_hot);
        TextView tvMore = holder.getView(R.id.tv_more);
        // In the hot icon style the header row gives way to the asset icon and a more link.
        // Otherwise both are hidden again, so a recycled view does not keep them from an earlier
        // bind.
        if (AppVariant.isHotIconStyle()) {
            llHeader.setVisibility(View.GONE);
            ivHot.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            AssetImageLoader.load(ivHot, "icon_dg_hot.png");
            tvMore.setOnClickListener(view -> skipMore(styleCardBean));

        } else {
            ivHot.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        }

        holder.getView(R.id.rl_item_root).setOnClickListener(view -> skipMore(styleCardBean));

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        List<NewsItemBean> contentList = styleCardBean.getContentList();
        if (contentList != null && !contentList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are created only once per view. The rows are set on
            // every bind, so a recycled view shows the rows of the card it is bound to.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            }
            if (recyclerView.getAdapter() == null) {
                NewsFlashDGHotAdapter hotAdapter = new NewsFlashDGHotAdapter();
                // The row is taken from the adapter at click time, so the listener stays right
                // after later binds replace the adapter's rows.
                hotAdapter.setOnItemClickListener((adapter, view, i) -> {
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
                recyclerView.setAdapter(hotAdapter);
            }
            NewsFlashDGHotAdapter hotAdapter = (NewsFlashDGHotAdapter) recyclerView.getAdapter();
            // The cap is 5 rows in the hot icon style and 4 otherwise. With 7 rows in the hot icon
            // style, subList(0, 5) shows rows 0 to 4; with 3 rows the whole list is passed.
            int maxCount = AppVariant.isHotIconStyle() ? 5 : 4;
            if (contentList.size() > maxCount) {
                hotAdapter.setNewInstance(contentList.subList(0, maxCount));
            } else {
                hotAdapter.setNewInstance(contentList);
            }
        } else {
            // A null or empty list hides the nested list.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
