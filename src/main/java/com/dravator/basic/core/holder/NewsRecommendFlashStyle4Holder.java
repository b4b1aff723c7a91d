/*
 * Binds a flash card of content type 20: a logo loaded with Glide over a placeholder, an optional
 * more icon, and a ViewFlipper with one page per row of the card's contents. Each bind clears the
 * flipper, inflates one page per row, and then starts flipping. A page click opens the row's news
 * and records it with NewsStatisticsTracker. The fields notice_vf and contentList are reassigned
 * on every bind.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.config.AppVariant;
import app.news.adapter.NewsListAdapter;
import app.util.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

import statistics.NewsStatisticsTracker;

import com.bumptech.glide.Glide;

public class NewsRecommendFlashStyle4Holder extends NewsCardViewHolder {
    public NewsRecommendFlashStyle4Holder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    private ViewFlipper notice_vf;
    /**
     * The page listeners read this field when clicked, so they use the list from this holder's
     * latest bind.
     */
    private List<NewsItemBean> contentList = new ArrayList();

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        if (item == null || item.getContentType() != 20)
            return;

        StyleCardBean styleCardBean = item.getStyleCardBean();
        ImageView iv = holder.findViewById(R.id.iv_news_pic);
        // The ic_flash_4 mipmap shows until the card's logo has loaded.
        Glide.with(iv.getContext()).asDrawable().placeholder(R.mipmap.ic_flash_4).load(styleCardBean.getLogo()).into(iv);

        View more = holder.findViewById(R.id.iv_more);
        // This block runs only in the show-more style and when the layout has iv_more. A showMore
        // of 1 shows the icon; any other value hides it and gives the root an empty listener.
        // Outside this style the icon keeps its layout state.
        if (AppVariant.isShowMoreStyle() && more != null) {
            if (styleCardBean.getShowMore() == 1) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                holder.findViewById(R.id.rl_item_root).setOnClickListener(v -> {
                    // Intentionally empty: consumes the click
                });
            }
        }

        notice_vf = holder.findViewById(R.id.homepage_notice_vf);
        contentList = styleCardBean.getContentList();
        if (notice_vf != null) {
            notice_vf.removeAllViews();
        }
        if (contentList != null && !contentList.isEmpty()) {
            for (int i = 0; i < contentList.size(); i++) {
                View v = View.inflate(holder.getContext(), R.layout.item_flash, null);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText(contentList.get(i).getTitle());
                // The copied index lets each page's lambda keep its own position in contentList.
                final int finalI = i;
                v.setOnClickListener(view -> {
                    NewsItemBean bean = contentList.get(finalI);

                    NavigationHelper.openNews(holder.getContext(), bean);
                    NewsStatisticsTracker.getInstance().trackNewsClick(
                            bean.getId(),
                            bean.getTitle(),
                            bean.getChannelId(),
                            bean.getChannelName(),
                            bean.getUrl()
                    );
                });
                notice_vf.addView(v);
            }
        }
        // Flipping starts whatever the number of pages is, even when there is only one.
        notice_vf.startFlipping();
    }
}
