/*
 * Restyles the topic card for one branded look, and reports display type 6 to newly created cover
 * adapters. The horizontal override lets the base class build the strip first, then resizes the
 * header and logo, shows the background and loads both from asset images. One exact topic title
 * gets a separate tag and background. The vertical override keeps the base list and swaps in a
 * dedicated logo for another exact title.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import app.config.AppVariant;
import app.config.AssetImageLoader;

import app.util.RecyclerAnimationHelper;

import util.DensityUtil;

import app.news.adapter.NewsListAdapter;

public class TopicStyleJiaXiuHolder extends TopicStyleHolder {
    public TopicStyleJiaXiuHolder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    @Override
    public int getAdapterType() {
        // This value reaches TopicCoverAdapter only when the base class creates a new adapter; a
        // reused one keeps its earlier type.
        return 6;
    }

    @Override
    public void handleHorizontalStyle(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        // The base class runs first, so recyclerView and its adapter are set before the header is
        // adjusted and the animation is applied below.
        super.handleHorizontalStyle(holder, newsItemBean);
        NewsTopicBean topicBean = newsItemBean.getTopicBean();
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        RelativeLayout rlContainer = holder.getView(R.id.rl_container);
        // The casts assume these views sit in LinearLayouts. Any other parent layout would throw a
        // ClassCastException.
        LinearLayout.LayoutParams rlLayoutParams = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
        ImageView bgImageView = holder.getView(R.id.iv_bg);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
        LinearLayout linearLayout = holder.getView(R.id.ll_header);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        TextView recommendMore = holder.getView(R.id.recommend_more);
        LinearLayout.LayoutParams recommendMoreParams = (LinearLayout.LayoutParams) recommendMore.getLayoutParams();
        // The base styling for both title branches: the background is shown, the container gets a
        // top margin, the logo background becomes transparent, the header is 41dp high and the
        // "more" text is aligned to the top.
        bgImageView.setVisibility(View.VISIBLE);
        rlLayoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        ivLogo.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.trans));
        linearLayoutParams.height = DensityUtil.dp2px(41.0f);
        recommendMoreParams.gravity = Gravity.TOP;

        // An exact title match hides the title but keeps its space (INVISIBLE). It shows a tag
        // image 30dp high at its natural width, plus the red background.
        if (TextUtils.equals("贵安新区", topicBean.getTitle())) {
            tvTitle.setVisibility(View.INVISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DensityUtil.dp2px(30.0f);
            AssetImageLoader.load(ivLogo, "icon_jia_xiu_jing_an_topic_tag.png");
            AssetImageLoader.load(bgImageView, "icon_jia_xiu_topic_horizontal_red.png");
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            layoutParams.width = DensityUtil.dp2px(20.0f);
            layoutParams.height = DensityUtil.dp2px(20.0f);
            // The alternate variant only swaps the background, so the logo keeps whatever image
            // bindData gave it.
            if (AppVariant.useAlternateTopicStyle()) {
                AssetImageLoader.load(bgImageView, "icon_yi_wu_topic_horizontal_blue.png");
            } else {
                AssetImageLoader.load(ivLogo, "icon_jia_xiu_topic_tag.png");
                AssetImageLoader.load(bgImageView, "icon_jia_xiu_topic_horizontal_blue.png");
            }
        }
        // The params were changed in place; setting them again makes the layout apply the new
        // sizes and margins.
        ivLogo.setLayoutParams(layoutParams);
        rlContainer.setLayoutParams(rlLayoutParams);
        recommendMore.setLayoutParams(recommendMoreParams);
        // Animation type 1 attaches the item animation helper to the nested list.
        if (AppThemeInstance.getInstance().getListAnimationType() == 1) {
            RecyclerAnimationHelper.INSTANCE.applyTo(recyclerView);
        }
    }

    @Override
    public void handleVerticalStyle(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        super.handleVerticalStyle(holder, newsItemBean);
        NewsTopicBean topicBean = newsItemBean.getTopicBean();
        // Only this exact title is restyled. The logo params are cast to ConstraintLayout params,
        // so the logo is assumed to sit in a ConstraintLayout here.
        if (TextUtils.equals("要闻", topicBean.getTitle())) {
            ImageView ivLogo = holder.getView(R.id.iv_logo);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivLogo.getLayoutParams();
            ivLogo.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.trans));
            ivLogo.setImageResource(R.drawable.icon_important_news);

            layoutParams.leftMargin = 0;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivLogo.setLayoutParams(layoutParams);
        }
    }
}
