package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.StatusBarUtils;
import utils.ThemeManager;

/**
 * The CanKao edition's home tab: the channel tabs of {@link MainFragment}, with the status bar
 * set by this page.
 */
@Route(path = "/main/MainCanKaoFragment")
public class MainCanKaoFragment extends MainFragment {

    /** Light status bar text over a dark header (night mode, black header or fullscreen), dark text otherwise. */
    public void setStatusMode() {
        if (getActivity() == null) {
            return;
        }
        if (ThemeManager.getInstance().isNightMode() || blackMode || isBlackHeaderMode()) {
            StatusBarUtils.setDarkMode(getActivity());
        } else {
            StatusBarUtils.setLightMode(getActivity());
        }
    }
}
