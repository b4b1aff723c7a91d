/*
 * A tab screen that pages through leader channels in a ViewPager, with a MagicIndicator title
 * strip above it. getInstance puts the channel list into the arguments, and setFirstLevel writes
 * its flag into the same bundle. initWidget reads both back; with no list it returns before any
 * view is bound, otherwise it binds the views and calls setupIndicator. setupIndicator chooses one
 * of four title adapters from firstLevel and the theme style, styles the title row and links the
 * indicator to the pager.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.dravator.basic.main.R;

import adapter.LeaderTitleAdapter;
import adapter.LeaderTabTitleAdapter;
import adapter.LeaderPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.IndicatorBinder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import util.AppVersionUtils;

/**
 * Registered with ARouter under this path so it can be created by route.
 */
@Route(path = "/main/LeaderFragment")
public class LeaderParentFragment extends BasePresenterFragment {

    /**
     * Argument keys shared by getInstance, setFirstLevel and initWidget.
     */
    public static final String EXTRA_LEADER_BEAN = "extra_leader_bean";
    private static final String EXTRA_FIRST_LEVEL = "extra_first_level";
    public FrameLayout container;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public EmptyLayout emptyLayout;
    public CommonNavigator navigator;
    public List<LeaderChannelBean> channels;

    /**
     * Used as the default in initWidget when the arguments have no first-level key.
     */
    public boolean firstLevel = false;

    private void initViews(View rootView) {
        container = rootView.findViewById(R.id.flContainer);
        indicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = rootView.findViewById(R.id.view_pager);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
    }

    /**
     * Requires channels and the views from initViews to be set; the pager adapter receives the
     * same list that the title adapters count.
     */
    private void setupIndicator() {
        LeaderPagerAdapter adapter = new LeaderPagerAdapter(getChildFragmentManager(), channels);
        viewPager.setAdapter(adapter);
        navigator = new CommonNavigator(getContext());
        // First-level tabs use LeaderTabTitleAdapter with the login/register background for theme
        // styles 1 and 3, and LeaderTitleAdapter for every other style; with exactly one channel
        // the indicator is hidden.
        if (firstLevel) {
            if (AppThemeInstance.getInstance().getThemeStyle() == 1 || AppThemeInstance.getInstance().getThemeStyle() == 3) {
                container.setBackgroundResource(R.color.login_register_bg);
                LeaderTabTitleAdapter bluePoliticsTitleAdapter = new LeaderTabTitleAdapter(channels, viewPager);
                navigator.setAdapter(bluePoliticsTitleAdapter);
            } else {
                LeaderTitleAdapter leaderTitleAdapter = new LeaderTitleAdapter(channels, viewPager);
                navigator.setAdapter(leaderTitleAdapter);
            }
            if (channels.size() == 1) indicator.setVisibility(View.GONE);
        } else {
            // Below the first level, style 3 gets plain titles and all other styles get bordered
            // titles, with style 1 also setting the login/register background.
            if (AppThemeInstance.getInstance().getThemeStyle() == 3) {
                navigator.setAdapter(createTitleAdapter());
            } else {
                if (AppThemeInstance.getInstance().getThemeStyle() == 1) {
                    container.setBackgroundResource(R.color.login_register_bg);
                }
                navigator.setAdapter(createBackgroundTitleAdapter());
            }
        }
        indicator.setNavigator(navigator);
        // Read after setNavigator, because the navigator builds its title container when it is
        // attached to the indicator.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is a ColorDrawable whose intrinsic width is 8dp, shown only between titles,
        // so neighbouring titles are 8dp apart; the row also gets 4dp of padding at each side.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return (int) AppVersionUtils.dp2px(getContext(), 8);
            }
        });
        titleContainer.setPadding((int) AppVersionUtils.dp2px(getContext(), 4), 0,
                (int) AppVersionUtils.dp2px(getContext(), 4), 0);
        // Links page changes and indicator scrolling so the selected title follows the pager.
        IndicatorBinder.bindToViewPager(indicator, viewPager);
    }

    private CommonNavigatorAdapter createBackgroundTitleAdapter() {
        // Builds one bordered title per channel with no indicator line, because getIndicator
        // returns null.
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float virtualViewEnterRatio, boolean leftToRight) {
                        super.onEnter(index, totalCount, virtualViewEnterRatio, leftToRight);
                        // On selection the title gets the selected shape; when that resource is a
                        // GradientDrawable, it also gets a 1dp stroke in the theme colour.
                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_leader_type_selected);
                        if (drawable instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                            final int subColor = AppThemeInstance.getInstance().getThemeColor();
                            gradientDrawable.setStroke((int) AppVersionUtils.dp2px(getContext(), 1), subColor);
                        }
                        setBackground(drawable);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float virtualViewLeftRatio, boolean leftToRight) {
                        super.onLeave(index, totalCount, virtualViewLeftRatio, leftToRight);
                        // Leaving a title restores the normal shape, so only the selected title
                        // shows a border.
                        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_leader_type_normal));
                    }
                };
                // 8dp horizontal and 4dp vertical padding give room for the background shape
                // around the text.
                colorTransitionPagerTitleView.setPadding((int) AppVersionUtils.dp2px(getContext(), 8),
                        (int) AppVersionUtils.dp2px(getContext(), 4), (int) AppVersionUtils.dp2px(getContext(), 8),
                        (int) AppVersionUtils.dp2px(getContext(), 4));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setText(channels.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.day_black_night_white));
                final int subColor = AppThemeInstance.getInstance().getThemeColor();
                colorTransitionPagerTitleView.setSelectedColor(subColor);
                colorTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return colorTransitionPagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                // Passing false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(index, false);
            }
        };
    }

    public final CommonNavigatorAdapter createTitleAdapter() {
        // Same titles as createBackgroundTitleAdapter, but the background is never swapped and
        // there is only 2dp of vertical padding.
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setPadding(0, (int) AppVersionUtils.dp2px(getContext(), 2),
                        0, (int) AppVersionUtils.dp2px(getContext(), 2));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setText(channels.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.day_black_night_white));
                final int subColor = AppThemeInstance.getInstance().getThemeColor();
                colorTransitionPagerTitleView.setSelectedColor(subColor);
                colorTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return colorTransitionPagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                viewPager.setCurrentItem(index, false);
            }
        };
    }

    public static LeaderParentFragment getInstance(List<LeaderChannelBean> channels) {
        final LeaderParentFragment fragment = new LeaderParentFragment();
        Bundle bundle = new Bundle();
        // The raw cast requires channels to be an ArrayList at runtime, or this call throws a
        // ClassCastException.
        bundle.putParcelableArrayList(EXTRA_LEADER_BEAN, (ArrayList) channels);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initWidget() {
        // Both values are read from the arguments, so a fragment recreated from its arguments
        // rebuilds the same tabs.
        channels = getArguments().getParcelableArrayList(EXTRA_LEADER_BEAN);
        firstLevel = getArguments().getBoolean(EXTRA_FIRST_LEVEL, firstLevel);
        // Without a channel list no views are bound, so fields such as viewPager stay null.
        if (null == channels) return;
        initViews(rootView);
        setupIndicator();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leader;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public boolean isFirstLevel() {
        return firstLevel;
    }

    /**
     * Writes the flag to the field and to the arguments, creating the bundle if needed; it must be
     * called before initWidget to change which title adapter is used.
     */
    public void setFirstLevel(boolean firstLevel) {
        this.firstLevel = firstLevel;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putBoolean(EXTRA_FIRST_LEVEL, firstLevel);
    }

    /**
     * Static accessors returning the channel list and pager of the given fragment.
     */
    public static List getChannels(
            LeaderParentFragment activity
    ) {
        return activity.channels;
    }

    public static ViewPager getViewPager(
            LeaderParentFragment activity
    ) {
        return activity.viewPager;
    }

}
