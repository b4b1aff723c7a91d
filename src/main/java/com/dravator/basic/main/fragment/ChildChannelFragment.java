/*
 * Builds a tab strip over a pager in code, then asks the presenter for the child channels of a
 * parent channel once the view exists. Each channel in the result becomes one tab and one page.
 * The presenter answers through handleChannelResult or handleError. A position requested earlier
 * through setCurrentPosition waits in pendingPosition until the list arrives. Subclasses change
 * the parent by overriding getParentChannel.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.news.adapter.MainFragmentPagerAdapter;
import app.util.ChannelFragmentFactory;
import util.ToastUtils;

/**
 * The child channels of a channel (argument "channel") as tabs over their pages.
 */
@Route(path = "/main/fragment/ChildChannelFragment")
public class ChildChannelFragment extends Fragment implements MainNewsFragmentWrapper.View {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MainFragmentPagerAdapter pagerAdapter;
    /**
     * The child channels of the latest non-empty result, in tab order; each such result clears and
     * refills this list.
     */
    public final List<ChannelBean> channels = new ArrayList<>();
    private MainNewsFragmentWrapper.Presenter presenter;
    /** The tab to show once the channels are there. */
    private int pendingPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(inflater.getContext());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        // A view built in code has no id, so the pager gets a generated one.
        viewPager.setId(View.generateViewId());
        // A height of 0 with weight 1 gives the pager all the height left below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        pagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // These two listeners keep the tab selection and the page selection in step, in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelBean parent = getParentChannel();
        // Without a parent channel nothing is requested, and the tabs stay empty.
        if (parent == null) {
            return;
        }
        presenter = new MainNewsFragmentPresenter(requireContext(), this);
        ChannelListParams params = new ChannelListParams(parent.getId());
        params.setCode(parent.getAlias());
        // The request carries the parent's id and alias and allows a cached list.
        params.setUseCache(true);
        presenter.requestChannelResult(params);
    }

    /** The channel whose children are shown; by default the "channel" argument. */
    public ChannelBean getParentChannel() {
        return getArguments() == null ? null : getArguments().getParcelable("channel");
    }

    /** Shows the child channel at position (now, or once the channels have loaded). */
    public void setCurrentPosition(int position) {
        pendingPosition = position;
        // Before the view or the pages exist, this check fails and only pendingPosition is kept.
        // For example, 2 on an empty adapter waits for the result.
        if (viewPager != null && position >= 0 && position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void setPresenter(MainNewsFragmentWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleChannelResult(ChannelListResult result) {
        // A missing or empty result, or one that arrives after the view is gone, leaves the
        // current tabs as they are.
        if (result == null || result.getList() == null || result.getList().isEmpty() || viewPager == null) {
            return;
        }
        channels.clear();
        tabLayout.removeAllTabs();
        List<Fragment> fragments = new ArrayList<>();
        for (ChannelBean channel : result.getList()) {
            if (channel == null) {
                continue;
            }
            // Each child shown here has its index reset to -1 before its page is created from it.
            channel.setIndex(-1);
            channels.add(channel);
            fragments.add(ChannelFragmentFactory.create(requireContext(), channel));
            // Tabs are added without being selected, so the pager is not switched on each add; one
            // tab is selected at the end.
            tabLayout.addTab(tabLayout.newTab().setText(channel.getName()), false);
        }
        pagerAdapter.setFragments(fragments);
        // A single channel needs no tab strip, so the strip is hidden.
        tabLayout.setVisibility(channels.size() > 1 ? View.VISIBLE : View.GONE);
        // A pending position outside the new list falls back to the first tab. For example, 3 with
        // two channels gives 0.
        int position = pendingPosition >= 0 && pendingPosition < channels.size() ? pendingPosition : 0;
        viewPager.setCurrentItem(position, false);
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void handleError(boolean isMore, String code, int pageAll, String pageMsg) {
        // Only the message is shown; the existing tabs stay in place.
        ToastUtils.show(pageMsg);
    }

    @Override
    public void onDestroyView() {
        // Null when onViewCreated returned early and setPresenter was never called.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }
}
