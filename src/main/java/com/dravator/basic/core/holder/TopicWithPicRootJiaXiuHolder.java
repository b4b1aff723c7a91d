/*
 * Shows the same horizontal topic strip as its parent, but always displays the header background
 * with a variant-specific icon. It can also apply a list animation to the strip. bindData lets the
 * parent bind first, then overwrites the header layout values the parent just set.
 */
package com.dravator.basic.core.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.config.AppVariant;
import app.config.AssetImageLoader;

import app.util.RecyclerAnimationHelper;

import util.DensityUtil;

import app.news.adapter.NewsListAdapter;

public class TopicWithPicRootJiaXiuHolder extends TopicWithPicRootHolder {

    public TopicWithPicRootJiaXiuHolder(NewsListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        // The parent's setJiaXiuBackground is private, so the method below does not replace it.
        // Both run, and this class's values win because they are applied last.
        super.bindData(holder, newsItemBean, position);
        if (newsItemBean.getStyleCardBean() != null && newsItemBean.getStyleCardBean().getContentList() != null) {
            // 处理家修皮肤单独配置的数据，不影响现有皮肤的逻辑。
            setJiaXiuBackground(holder);
        }

        // 通用配置的列表切换数据效果
        if (AppThemeInstance.getInstance().getListAnimationType() == 1) {
            // Applies only when the theme's list animation type is 1. It uses the recyclerView
            // field left by the parent's bind and runs even when the card has no content list.
            RecyclerAnimationHelper.INSTANCE.applyTo(recyclerView);
        }
    }

    private void setJiaXiuBackground(XYBaseViewHolder holder) {
        RelativeLayout rl_container = holder.getView(R.id.rl_container);
        FrameLayout.LayoutParams container_params = (FrameLayout.LayoutParams) rl_container.getLayoutParams();

        LinearLayout layout_header = holder.getView(R.id.ll_header);
        LinearLayout.LayoutParams header_params = (LinearLayout.LayoutParams) layout_header.getLayoutParams();

        TextView recommend_more = holder.getView(R.id.recommend_more);
        LinearLayout.LayoutParams image_params = (LinearLayout.LayoutParams) recommend_more.getLayoutParams();

        ImageView imageView = holder.getView(R.id.iv_bg);

        imageView.setVisibility(View.VISIBLE);
        // The icon is chosen by variant in order: the primary icon first, then the secondary one,
        // otherwise the JiaXiu icon.
        if (AppVariant.hasPrimaryTopicIcon()) {
            AssetImageLoader.load(imageView, "icon_yi_wu_topic_horizontal_blue.png");
        } else if(AppVariant.hasSecondaryTopicIcon()) {
            AssetImageLoader.load(imageView, "icon_zhang_jia_jie_topic_horizontal_blue.png");
        } else {
            AssetImageLoader.load(imageView, "icon_jia_xiu_topic_horizontal_blue.png");
        }
        header_params.height = DensityUtil.dp2px(41.0F);
        // Unlike the parent's fixed 10 dp, the top margin here comes from the
        // list_item_card_margin_vertical dimension.
        container_params.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        image_params.gravity = Gravity.TOP;

        rl_container.setLayoutParams(container_params);
        layout_header.setLayoutParams(header_params);
        recommend_more.setLayoutParams(image_params);
    }
}
