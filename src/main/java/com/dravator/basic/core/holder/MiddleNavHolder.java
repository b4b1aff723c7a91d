/*
 * Shows a list of channels as pages in a ViewPager2, with a circle indicator when there is more
 * than one page. Page size is items-per-line times lines, but the line count is forced to 3 when
 * the adapter's channel has certain aliases. Variant flags from AppVariant set the pager's padding
 * and can clear the root padding. The horizontalMargin field caches the card margin used by
 * setCardList.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import app.config.AppVariant;
import app.config.AppFeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.util.IndicatorBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import util.AppVersionUtils;

import app.news.adapter.NewsStyleConfig;
import app.news.adapter.ChannelPagerAdapter;

public class MiddleNavHolder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

    /**
     * Cached card side margin in pixels; 0 means it will be read from resources on the next
     * card-style bind.
     */
    private int horizontalMargin;

    public MiddleNavHolder(NewsStyleConfig adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData itemBean, int position) {
        setCardList(viewHolder);
        // There is no empty-data branch here: an empty list gives zero pages, so the pager shows
        // nothing and the indicator is hidden.
        List<ChannelBean> data = (List<ChannelBean>) itemBean.getItemData();
        ViewPager2 viewPager2 = viewHolder.findViewById(R.id.viewPager2_channel);
        viewPager2.setOffscreenPageLimit(5);
        // 关闭ViewPager2内部RecyclerView的嵌套滚动
        viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
        MagicIndicator indicator = viewHolder.findViewById(R.id.indicator);
        List<List<ChannelBean>> list = getChannelList(data);
        // A new ChannelPagerAdapter is created on every bind.
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(list);
        viewPager2.setAdapter(adapter);
        // If both padding flags are set, the second setPadding below wins, giving 5dp on top and a
        // bottom of 10 raw pixels that are not converted from dp.
        if (AppVariant.hasNavTopPadding()) {
            viewPager2.setPadding(0, (int) AppVersionUtils.dp2px(viewHolder.getContext(), 5), 0, 0);
        }
        if(AppVariant.hasNavVerticalPadding()){
            viewPager2.setPadding(0, (int) AppVersionUtils.dp2px(viewHolder.getContext(), 5), 0, 10);
        }
        // For this variant all root padding is cleared, and only when the layout has an
        // rl_item_root view.
        if (AppVariant.hasNoNavRootPadding()) {
            View vRoot = viewHolder.getViewOrNull(R.id.rl_item_root);
            if (vRoot != null) {
                vRoot.setPadding(0, 0,
                        0, 0);
            }

        }
        viewPager2.setVisibility(View.VISIBLE);


        // A single page gets no dots, so the indicator is hidden.
        if (list.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(viewHolder.getContext());
            circleNavigator.setCircleCount(list.size());
            // Dots are 2dp in radius, converted to pixels.
            circleNavigator.setRadius((int) AppVersionUtils.dp2px(viewHolder.getContext(), 2));
            circleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
            circleNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
            indicator.setNavigator(circleNavigator);
            IndicatorBinder.bindToViewPager2(indicator, viewPager2);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }
    
    /**
     * Builds pages of items-per-line times lineNum entries. For example, 4 items per line with the
     * forced 3 lines gives 12 per page, so 14 channels become pages of 12 and 2.
     */
    private List<List<ChannelBean>> getChannelList(List<ChannelBean> data) {
        int lineNum =AppFeatureConfig.getCenterNavLineNum();
        // The alias check runs only when the adapter has a channel; otherwise the configured line
        // count is used.
        if(getAdapter().getChannel() != null){
            // 指定别名的频道使用固定值3
            String alias = getAdapter().getChannel().getAlias();
            if (!TextUtils.isEmpty(alias)){
                if(TextUtils.equals(alias,"rwyw2023") || alias.startsWith("yw_zdh")){
                    lineNum =  3;
                }
            }
        }
        List<List<ChannelBean>> channelList = new ArrayList<>();
        List<ChannelBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {

            // Items-per-line is read from AppFeatureConfig on each pass of the loop, and a product
            // of 0 would make the modulo throw.
            if (i % (AppFeatureConfig.getCenterNavLineItemNum() * lineNum) == 0) {
                list = new ArrayList<>();
                channelList.add(list);
            }
            list.add(data.get(i));
        }
        return channelList;
    }

    /**
     * Card styling is applied only when the theme's list style is 2, and the root's layout params
     * must be MarginLayoutParams.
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
