package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The FNB edition's home tab: the channel tabs of {@link MainFragment}; tapping the home tab
 * again returns to the first channel.
 */
@Route(path = "/main/MainFNBFragment")
public class MainFNBFragment extends MainFragment {

    /** Back to the first channel tab. */
    public void resetChannelPosition() {
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        if (magicIndicator != null) {
            selectTab(0);
        } else {
            setCurrentTab(0);
        }
    }
}
