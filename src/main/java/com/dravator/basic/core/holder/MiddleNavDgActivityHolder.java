/*
 * Splits a channel list into two rows: channels that share the first entry's pid go to a
 * horizontal RecyclerView, and all others go to a ViewPager2 of four-item pages with a circle
 * indicator. bindData calls setCardList for card styling, then sorts the channels and hands each
 * group to bindTopData and bindBottomData. Null or empty data sends null to both, which hides the
 * bottom row and gives the top adapter null data. Tapping a top channel reports the visit through
 * IntegralManager and then opens the channel. The horizontalMargin field caches the card margin
 * across binds.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import app.config.AppVariant;
import app.config.IntegralManager;

import java.util.ArrayList;
import java.util.List;

import app.util.NavigationHelper;
import app.util.IndicatorBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import util.AppVersionUtils;

import app.news.adapter.BaseChannelAdapter;
import adapters.TopChannelAdapter;
import app.news.adapter.NewsStyleConfig;
import adapters.BottomChannelPagerAdapter;

public class MiddleNavDgActivityHolder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

    /**
     * Cached card side margin in pixels; 0 means not yet read from resources.
     */
    private int horizontalMargin;

    public MiddleNavDgActivityHolder(NewsStyleConfig adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, ChannelHeaderData itemBean, int position) {
        setCardList(viewHolder);
        List<ChannelBean> data = (List<ChannelBean>) itemBean.getItemData();
        if (data != null && !data.isEmpty()) {
            List<ChannelBean> topData = new ArrayList<>();
            List<ChannelBean> bottomData = new ArrayList<>();

            // The first entry's pid decides the top group, and order is kept within each group.
            // For example, pids a, a, b, a, c give top [a, a, a] and bottom [b, c].
            // TextUtils.equals treats two null pids as equal.
            String pid = data.get(0).getPid();
            for (ChannelBean bean : data) {
                if (TextUtils.equals(pid, bean.getPid())) {
                    topData.add(bean);
                } else {
                    bottomData.add(bean);
                }
            }

            bindTopData(viewHolder, topData);
            bindBottomData(viewHolder, bottomData);
        } else {
            // An empty header still rebinds the top list with null data and hides the bottom
            // pager, so nothing from a recycled row stays visible.
            bindTopData(viewHolder, null);
            bindBottomData(viewHolder, null);
        }
    }

    private void bindBottomData(XYBaseViewHolder viewHolder, List<ChannelBean> data) {
        ViewPager2 viewPager2 = viewHolder.findViewById(R.id.viewPager2_channel_bottom);
        MagicIndicator indicator = viewHolder.findViewById(R.id.indicator_bottom);
        // The bottom pager is only hidden here; whatever adapter it had from an earlier bind stays
        // attached.
        if (data == null || data.isEmpty()) {
            viewPager2.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }
        viewPager2.setOffscreenPageLimit(2);
        // 关闭ViewPager2内部RecyclerView的嵌套滚动
        viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
        // Pages hold four channels each, so six bottom channels become pages of 4 and 2 with two
        // dots.
        List<List<ChannelBean>> list = getBottomChannelList(data);
        BottomChannelPagerAdapter adapter = new BottomChannelPagerAdapter(list);
        viewPager2.setAdapter(adapter);
        // The 5dp top padding is applied only for variants that ask for it; otherwise the pager
        // keeps its layout padding.
        if (AppVariant.hasNavTopPadding()) {
            viewPager2.setPadding(0, (int) AppVersionUtils.dp2px(viewHolder.getContext(), 5), 0, 0);
        }
        viewPager2.setVisibility(View.VISIBLE);

        if (list.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(viewHolder.getContext());
            circleNavigator.setCircleCount(list.size());
            // Dots here are 2dp in radius, half the size used in MiddleNavBbsHolder.
            circleNavigator.setRadius((int) AppVersionUtils.dp2px(viewHolder.getContext(), 2));
            circleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
            circleNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
            indicator.setNavigator(circleNavigator);
            IndicatorBinder.bindToViewPager2(indicator, viewPager2);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    private void bindTopData(XYBaseViewHolder viewHolder, List<ChannelBean> data) {
        RecyclerView recyclerView = viewHolder.findViewById(R.id.rv_mid_channel);
        // A fresh horizontal LinearLayoutManager is set on every bind, which replaces any earlier
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.getContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseChannelAdapter adapter;
        // The adapter is set on the first bind. Later binds swap in a new adapter built from the
        // new top list. The click listener is then set on it.
        adapter = new TopChannelAdapter(viewHolder.getContext(), data);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        } else {
            // With false as the second argument, swapAdapter does not force the existing item
            // views to be recycled before the new adapter takes over.
            recyclerView.swapAdapter(adapter, false);
        }
        // The visit is reported before navigating and the activity name after it. Both use the
        // tapped item, looked up by position in the adapter that fired the click.
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            ChannelBean channelBean = (ChannelBean) adapter1.getItem(pos);
            IntegralManager.reportServiceVisit(1, channelBean.getId());
            NavigationHelper.openChannel(viewHolder.getContext(), channelBean);
            IntegralManager.reportActivity(channelBean.getName());

        });
    }

    /**
     * Cuts the bottom list into consecutive pages of four, starting a new page at indices 0, 4, 8
     * and so on; for example, nine items give pages of 4, 4 and 1.
     */
    private List<List<ChannelBean>> getBottomChannelList(List<ChannelBean> data) {
        List<List<ChannelBean>> channelList = new ArrayList<>();
        List<ChannelBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i % 4 == 0) {
                list = new ArrayList<>();
                channelList.add(list);
            }
            list.add(data.get(i));
        }
        return channelList;
    }

    private List<List<ChannelBean>> getTopChannelList(List<ChannelBean> data) {
        List<List<ChannelBean>> channelList = new ArrayList<>();
        List<ChannelBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i % 5 == 0) {
                list = new ArrayList<>();
                channelList.add(list);
            }
            list.add(data.get(i));
        }
        return channelList;
    }

    /**
     * Runs only when the theme's list style is 2, and returns quietly if the row has no
     * rl_item_root view. The root's layout params must be MarginLayoutParams.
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
