/*
 * Binds a news flash card of content type 20: a logo, a live-count badge and a ViewFlipper that
 * cycles one title per row of the card's content list. bindData sizes the logo and the root for
 * the large or the card style, loads the logo with Glide and sets the badge. It then calls
 * initView to rebuild the flipper's pages, which needs notice_vf to be assigned earlier in the
 * same bind. A page click opens its news and records it with NewsStatisticsTracker. A logo click
 * opens either a channel or the flash list route.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.config.AppVariant;
import app.news.adapter.NewsListAdapter;
import app.util.NavigationHelper;

import java.util.List;

import statistics.NewsStatisticsTracker;

import image.ImageLoader;

public class NewsRecommendFlashHolder extends NewsCardViewHolder {

    public NewsRecommendFlashHolder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    /**
     * Reassigned on every bind, so it always points at the flipper of the view this holder last
     * bound.
     */
    private ViewFlipper notice_vf;

    /**
     * Old pages are removed first, so a rebind with a null or empty list leaves no pages from an
     * earlier card.
     */
    private void initView(List<NewsItemBean> contentList, XYBaseViewHolder holder) {

        if (notice_vf != null) {
            notice_vf.removeAllViews();
        }
        if (contentList == null || contentList.isEmpty()) {
            return;
        }

        // One page stays still; two or more pages cycle.
        if (contentList.size() == 1) {
            notice_vf.stopFlipping();
        } else {
            notice_vf.startFlipping();
        }

        for (int i = 0; i < contentList.size(); i++) {
            View v = View.inflate(holder.getContext(), R.layout.item_flash, null);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            if (AppVariant.isLargeStyle()) {
                // TextView.setTextSize with a plain float uses sp, so large style titles are 16
                // sp.
                tvTitle.setTextSize(16.0F);
            }
            tvTitle.setText(contentList.get(i).getTitle(true));
            // The copied index lets each page's lambda keep its own position; the bean is read
            // from contentList only when the page is clicked.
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


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        if (item == null || item.getContentType() != 20)
            return;
        StyleCardBean styleCardBean = item.getStyleCardBean();
        notice_vf = holder.findViewById(R.id.homepage_notice_vf);
        ImageView iv = holder.findViewById(R.id.iv_news_pic);
        // The large style sets the logo to SizeUtils.dp2px(40) square and re-pads the root. The card style
        // adds a card background, padding of 16, side margins of 10 and a 47 by 40 logo.
        if (AppVariant.isLargeStyle()) {
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.width = SizeUtils.dp2px(40.0F);
            params.height = SizeUtils.dp2px(40.0F);
            iv.setLayoutParams(params);

            View rlItemContent = holder.getViewOrNull(R.id.rl_item_root);
            if (rlItemContent != null) {
                rlItemContent.setPadding(SizeUtils.dp2px(16.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(16.0F), SizeUtils.dp2px(14.0F));
            }
        } else if (AppVariant.isCardStyle()) {
            LinearLayout rlItemContent = (LinearLayout) holder.findViewById(R.id.rl_item_root);
            rlItemContent.setBackgroundResource(R.drawable.bg_bjrm_card_style);
            int padding = SizeUtils.dp2px(16.0F);
            rlItemContent.setPadding(padding, padding, padding, padding);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlItemContent.getLayoutParams();
            int margin = SizeUtils.dp2px(10.0F);
            params.setMargins(margin, 0, margin, 0);
            rlItemContent.setLayoutParams(params);
            ViewGroup.LayoutParams imgParams = iv.getLayoutParams();
            imgParams.width = SizeUtils.dp2px(47.0F);
            imgParams.height = SizeUtils.dp2px(40.0F);
            iv.setLayoutParams(imgParams);
        }

        // When ImageLoader.isOnlyFromCache is true for this context, Glide only serves the logo
        // from its cache and does not fetch it.
        Glide.with(iv.getContext())
                .load(styleCardBean.getLogo()).apply(
                new RequestOptions().onlyRetrieveFromCache(ImageLoader.isOnlyFromCache(holder.mContext))
        ).into(iv);
        List<NewsItemBean> contentList = styleCardBean.getContentList();
        // The live count drives the divider, the broadcast block and the badge together, and a
        // count of 0 hides all three. Counts above 99 are capped, so 150 shows "99" and 42 shows
        // "42".
        int num = item.getLiveCount();
        boolean isShow = num != 0;
        holder.setVisibility(R.id.view_line, isShow ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.rl_broadcast, isShow ? View.VISIBLE : View.GONE);
        int showNum = num > 99 ? 99 : num;
        TextView tvBroadcastNum = holder.getTextView(R.id.tv_broadcast_num);
        tvBroadcastNum.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvBroadcastNum.setText(String.valueOf(showNum));
        initView(contentList, holder);
        // This holder always hides the breaking news row and its line.
        LinearLayout linearLayout = holder.getView(R.id.ll_breaking_news);
        holder.getView(R.id.line).setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);

        iv.setOnClickListener(v -> {
            // A channel opens only in the large style with channel code "aq_fast_news", built from
            // the card's title and code with source type "newlive". Every other case opens the
            // flash list route with the card.
            if (AppVariant.isLargeStyle() && "aq_fast_news".equals(styleCardBean.getChannelCode())) {
                ChannelBean channelBean = new ChannelBean();
                channelBean.setName(styleCardBean.getTitle());
                channelBean.setSourceType("newlive");
                channelBean.setAlias(styleCardBean.getChannelCode());
                NavigationHelper.openChannel(holder.mContext, channelBean);
            } else {
                ARouter.getInstance()
                        .build("/news/NewsFlashActivity")
                        .withParcelable("styleCardBean", styleCardBean)
                        .navigation();
            }
        });
        holder.getView(R.id.rl_broadcast).setOnClickListener(v -> {
            // Intentionally empty: consumes the click
        });
    }
}
