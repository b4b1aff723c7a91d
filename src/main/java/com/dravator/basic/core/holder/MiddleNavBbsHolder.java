/*
 * Lays out a list of community channels as swipeable pages in a ViewPager2, with a circle
 * indicator when there is more than one page. bindData first calls setCardList to apply card
 * styling. It then reads the header's item data, cuts it into fixed-size pages with
 * getChannelList, and installs a new CommunityChannelPagerAdapter. The horizontalMargin field is
 * the only state kept between binds of this holder.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import java.util.ArrayList;
import java.util.List;

import app.util.IndicatorBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import util.AppVersionUtils;

import app.config.AppFeatureConfig;
import adapters.CommunityChannelPagerAdapter;
import app.news.adapter.NewsStyleConfig;

public class MiddleNavBbsHolder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {
    /**
     * Margin in pixels for card style, cached after the first lookup; 0 means it has not been
     * loaded yet, so a dimension that resolves to 0 would be looked up again on every bind.
     */
    private int horizontalMargin;

    public MiddleNavBbsHolder(NewsStyleConfig adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData itemBean, int position) {
        setCardList(viewHolder);
        // Unchecked cast: the header's item data is assumed to be a list of CommunityChannelBean,
        // so other element types fail only when the adapter reads them.
        List<CommunityChannelBean> data = (List<CommunityChannelBean>) itemBean.getItemData();
        ViewPager2 viewPager2 = viewHolder.findViewById(R.id.viewPager2_channel);
        // Keeps up to five pages on each side of the current one attached, so swiping between
        // pages does not rebuild them.
        viewPager2.setOffscreenPageLimit(5);
        MagicIndicator indicator = viewHolder.findViewById(R.id.indicator);
        // On null or empty data the pager and indicator are hidden and the pager's adapter cleared.
        // The offscreen limit above is still applied.
        if (data == null || data.isEmpty()) {
            viewPager2.setAdapter(null);
            viewPager2.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }
        viewPager2.setVisibility(View.VISIBLE);

        // Example: with 4 items per line and 2 lines, a page holds 8 items, and 10 channels become
        // pages of 8 and 2.
        List<List<CommunityChannelBean>> list = getChannelList(data);
        // A new adapter is created on every bind, so any page state left from a recycled row is
        // dropped.
        CommunityChannelPagerAdapter adapter = new CommunityChannelPagerAdapter(list);
        viewPager2.setAdapter(adapter);

        // A single page gets no dots, and the indicator is hidden.
        if (list.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(viewHolder.getContext());
            circleNavigator.setCircleCount(list.size());
            // The dot radius is 4dp, converted to pixels for the current screen density.
            circleNavigator.setRadius((int) AppVersionUtils.dp2px(viewHolder.getContext(), 4));
            circleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
            // Unselected dots use this fixed colour, and the selected dot uses the theme colour.
            circleNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
            indicator.setNavigator(circleNavigator);
            // Called after both the navigator and the pager adapter are set, so the indicator is
            // wired to a pager that already has its pages.
            IndicatorBinder.bindToViewPager2(indicator, viewPager2);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * A new page starts at every index that is a multiple of items-per-line times line count,
     * which keeps input order. An empty input gives an empty result, and a product of 0 makes the
     * modulo throw ArithmeticException.
     */
    private List<List<CommunityChannelBean>> getChannelList(List<CommunityChannelBean> data) {
        List<List<CommunityChannelBean>> channelList = new ArrayList<>();
        // This first list is replaced at index 0 before anything is added to it, so it never
        // reaches the result.
        List<CommunityChannelBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i % (AppFeatureConfig.getCenterNavLineItemNum() * AppFeatureConfig.getCenterNavLineNum()) == 0) {
                list = new ArrayList<>();
                channelList.add(list);
            }
            list.add(data.get(i));
        }
        return channelList;
    }

    /**
     * Applies card styling only when the theme's list style is 2; other styles leave the root view
     * as the layout defines it. The root's layout params must be MarginLayoutParams for the cast
     * to succeed.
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
            // Setting the params again is what asks the view to lay out with the new margins;
            // changing the fields alone does not.
            vRoot.setLayoutParams(params);
        }
    }
}
