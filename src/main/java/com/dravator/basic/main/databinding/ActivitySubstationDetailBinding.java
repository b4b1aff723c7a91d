/*
 * Keeps typed references to the views of the activity_substation_detail layout, so callers look
 * each view up only once. A caller gets an instance from inflate, which builds the layout and
 * passes the new root to bind, or from bind on a view it already holds. bind finds each child by
 * its id and stores it in a final field. The root stays private and is reached through getRoot.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.widget.carousel.CommonCarouselView;
import com.dravator.basic.main.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout activity_substation_detail, as Gradle generates it. */
public final class ActivitySubstationDetailBinding {
    /**
     * The layout's outer view. bind casts the given root to RelativeLayout, so a root of any other
     * type fails at that cast.
     */
    private final RelativeLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final AppBarLayout appBar;
    public final CommonCarouselView carouselView;
    public final RecyclerView recyclerView;
    public final View vDivider;
    public final SlidingTabLayout slidingTab;
    public final ViewPager viewPager;
    public final EmptyLayout emptyView;

    private ActivitySubstationDetailBinding(RelativeLayout rootView, SmartRefreshLayout refreshLayout, AppBarLayout appBar,
                                            CommonCarouselView carouselView, RecyclerView recyclerView, View vDivider,
                                            SlidingTabLayout slidingTab, ViewPager viewPager, EmptyLayout emptyView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.appBar = appBar;
        this.carouselView = carouselView;
        this.recyclerView = recyclerView;
        this.vDivider = vDivider;
        this.slidingTab = slidingTab;
        this.viewPager = viewPager;
        this.emptyView = emptyView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor sized against a container; the caller must
     * add getRoot() to its own view tree.
     */
    public static ActivitySubstationDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubstationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards when asked. parent therefore
        // still shapes the root's layout parameters when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_substation_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySubstationDetailBinding bind(View rootView) {
        return new ActivitySubstationDetailBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.refreshLayout),
                rootView.findViewById(R.id.appBar),
                rootView.findViewById(R.id.carouselView),
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.vDivider),
                rootView.findViewById(R.id.slidingTab),
                rootView.findViewById(R.id.viewPager),
                rootView.findViewById(R.id.emptyView));
    }
}
