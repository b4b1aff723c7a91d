/*
 * Feeds the main screen's bottom-navigation pages to a ViewPager, with one routed fragment per
 * foot-list entry. getItem picks the fragment route, which is variant-specific only at position 0.
 * It may redirect the tab index through an "innerPage:" out-link, then records the new fragment
 * and a TabItem for that position. instantiateItem shows the fragment and reports its TabItem to
 * the statistics manager. destroyItem only hides the fragment, so pages stay added to the
 * FragmentManager instead of being detached.
 */
package app.main;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.AppVariant;

import app.statistic.TabItem;
import app.statistic.TabStatisticsManager;

import sg.LogUtils;

public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Kept so the show and hide transactions run on the same manager the base adapter adds
     * fragments to.
     */
    public final FragmentManager manager;
    public final List<FootListBean> footList;
    public final List<TabItem> tabs;
    /**
     * Holds the last fragment getItem built for each position and is read by getCachedFragment; a
     * position's entry is replaced whenever getItem runs again for it.
     */
    public final HashMap<Integer, Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<FootListBean> footList) {
        // Mode 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the current page is resumed, and
        // the other pages are held at STARTED.
        super(fm, 1);
        this.manager = fm;
        this.footList = footList;
        tabs = new ArrayList<>();
        fragments = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The value sent as FOOT_INDEX starts as the pager position and changes only when an
        // out-link carries a numeric tab parameter.
        int index = position;
        String fragmentPath = "/main/MainFragment";
        // Only the first tab has variant-specific routes; every other position, and any variant
        // not listed here, uses the generic main fragment.
        if (position == 0) {
            if (AppVariant.isPzhApp()) {
                fragmentPath = "/main/MainPZHFragment";
            } else if (AppVariant.isBeiHaiApp()) {
                fragmentPath = "/main/MainBeiHaiFragment";
            } else if (AppVariant.isQinLaiApp()) {
                fragmentPath = "/main/MainQinLaiFragment";
            } else if (AppVariant.isWaxcApp()) {
                fragmentPath = "/main/MainWAXCFragment";
            } else if (AppVariant.isHuiZhouApp()) {
                fragmentPath = "/main/MainHuiZhouFragment";
            } else if (AppVariant.isHouJieApp()) {
                fragmentPath = "/main/MainHouJieFragment";
            } else if (AppVariant.isMasApp()) {
                fragmentPath = "/main/MainMASFragment";
            } else if (AppVariant.isDgApp()) {
                fragmentPath = "/main/MainDGFragment";
            } else if (AppVariant.isZzgyApp()) {
                fragmentPath = "/main/MainZZGYFragment";
            } else if (AppVariant.isShsjApp()) {
                fragmentPath = "/main/MainSHSJFragment";
            } else if (AppVariant.isCanKaoApp()) {
                fragmentPath = "/main/MainCanKaoFragment";
            } else if (AppVariant.isJxxw2App()) {
                fragmentPath = "/main/MainJXXW2Fragment";
            } else if (AppVariant.isEerDuoSiApp()) {
                fragmentPath = "/main/MainEerDuoSiFragment";
            } else if (AppVariant.isZhuoZhouApp()) {
                fragmentPath = "/main/MainZhuoZhouFragment";
            } else if (AppVariant.isYiWuApp()) {
                fragmentPath = "/main/MainYiWuFragment";
            } else if (AppVariant.isFnbApp()) {
                fragmentPath = "/main/MainFNBFragment";
            } else if (AppVariant.isNthApp()) {
                fragmentPath = "/main/MainNTHFragment";
            } else if (AppVariant.isCqljApp()) {
                fragmentPath = "/main/MainCQLJFragment";
            } else if (AppVariant.isJxnmApp()) {
                fragmentPath = "/main/MainJXNMFragment";
            } else if (AppVariant.isJyqhApp()) {
                fragmentPath = "/main/MainJYQHFragment";
            } else if (AppVariant.isNmzxApp()) {
                fragmentPath = "/main/MainNMZXFragment";
            } else if (AppVariant.isWdxcApp()) {
                fragmentPath = "/main/MainWDXCFragment";
            } else if (AppVariant.isGshApp()) {
                fragmentPath = "/main/MainGSHFragment";
            } else if (AppVariant.isHlwdApp()) {
                fragmentPath = "/main/MainHLWDFragment";
            } else if (AppVariant.isSanMenApp()) {
                fragmentPath = "/main/MainSanMenFragment";
            } else if (AppVariant.isZjjApp()) {
                fragmentPath = "/main/MainZJJFragment";
            } else if (AppVariant.isAqApp()) {
                fragmentPath = "/main/MainAQFragment";
            } else if (AppVariant.isBsgcApp()) {
                fragmentPath = "/main/MainBSGCFragment";
            } else if (AppVariant.isJnhApp()) {
                fragmentPath = "/main/MainJNHFragment";
            }
        }
        FootListBean bean = footList.get(position);
        // The tool type string must exactly match the name of an AppTheme.ToolType constant for
        // valueOf to resolve it.
        AppTheme.ToolType toolType = AppTheme.ToolType.valueOf(bean.getToolType());
        if (toolType == AppTheme.ToolType.outlink) {
            if (!TextUtils.isEmpty(bean.getOutLinkCode()) && bean.getOutLinkCode().startsWith("innerPage:")) {
                Uri outLinkUri = Uri.parse(bean.getOutLinkCode());
                if (TextUtils.equals(outLinkUri.getHost(), "home")
                        && outLinkUri.getQueryParameterNames().contains("tab")) {
                    String intention_tab = outLinkUri.getQueryParameter("tab");
                    try {
                        int tabIndex = Integer.parseInt(intention_tab);
                        index = tabIndex;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The routed fragment receives FOOT_INDEX, which can differ from its pager position when
        // an out-link redirects it.
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build(fragmentPath)
                .withInt("FOOT_INDEX", index)
                .navigation();
        // tabs is indexed by position; slots not yet created hold null.
        fragments.put(position, fragment);
        while (tabs.size() <= position) {
            tabs.add(null);
        }
        // Setting the slot instead of appending keeps each TabItem at its own position even when
        // getItem runs out of order or runs again for the same position.
        tabs.set(position, new TabItem(bean.getToolType()));
        return fragment;
    }

    public Fragment getCachedFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hiding instead of calling super keeps the fragment added to the manager, so its state
        // and view survive leaving the pager; instantiateItem shows it again when the page
        // returns.
        Fragment fragment = (Fragment) object;
        manager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getCount() {
        return footList == null ? 0 : footList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE: after notifyDataSetChanged every page counts as gone, so the pager
        // destroys and instantiates each one again.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses a fragment already in the manager under this position's tag and
        // calls getItem only when none exists, so tabs may have no entry for a reused page.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        manager.beginTransaction().show(fragment).commit();
        // Statistics are keyed by the fragment's identity hash and are recorded only when getItem
        // has filled this position; otherwise only a log line is written.
        if (tabs.size() > position && tabs.get(position) != null) {
            TabStatisticsManager.getInstance().record(fragment.hashCode(), tabs.get(position));
        } else {
            LogUtils.log("statistic", "instantiateItem: " + getPageTitle(position));
        }
        return fragment;
    }

}
