package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.main.R;

import app.util.StatusBarUtils;

/**
 * A home tab whose title bar lies over a header of the theme colour: on the home page it is
 * transparent (headerAlpha 0) with white icons and text, on the other tabs solid (headerAlpha 1).
 * The header keeps its style while it is locked (fullscreen short video) or the pages load.
 */
public class MainWhiteFragment extends MainFragment {
    /** The title bar's opacity, 0 (transparent) to 1 (solid theme colour). */
    public float headerAlpha;
    /** The tab of the home page: the first channel. */
    public int homePageIndex;

    @Override
    public void bindViews(View contentView) {
        super.bindViews(contentView);
        // the header colour reaches from the top to the title bar's bottom
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.custom_title_bar);
        backgroundImage.setBackgroundColor(AppThemeInstance.getInstance().getThemeColor());
    }

    @Override
    public void setupExtra() {
        super.setupExtra();
        applyPageStyle(homePageIndex);
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        applyPageStyle(index);
    }

    private void applyPageStyle(int index) {
        boolean home = index == homePageIndex;
        updateHeaderStyle(home);
        onHeaderScroll(home ? 0f : 1f);
        setStatusMode(home);
    }

    /** While locked, the header keeps its look: the fullscreen short video's dark bar. */
    public boolean isHeaderLocked() {
        return blackMode;
    }

    /** No channel pages yet: their list is loading. */
    public boolean isPageLoading() {
        return channels.isEmpty();
    }

    /** inverse: the white header over the home page; otherwise the solid bar with white icons. */
    public void updateHeaderStyle(boolean inverse) {
        if (inverse && !isHeaderLocked() && !isPageLoading()) {
            setHeaderWhite();
        } else {
            setIconsWhite();
        }
    }

    /** The home page scrolled by scrollY (0 at its top, 1 past its header): the bar's opacity. */
    public void onHeaderScroll(float scrollY) {
        headerAlpha = Math.max(0f, Math.min(1f, scrollY));
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(AppThemeInstance.getInstance().getThemeColor(), headerAlpha));
    }

    public void setIconsWhite() {
        titleBar.getSearchIcon().setColorFilter(Color.WHITE);
        titleBar.getMoreIcon().setColorFilter(Color.WHITE);
        titleBar.getSearchText().setTextColor(Color.WHITE);
    }

    public void setHeaderWhite() {
        setIconsWhite();
    }

    /** immersive: a transparent status bar over the header; otherwise light icons on the bar. */
    public void setStatusMode(boolean immersive) {
        if (getActivity() == null) {
            return;
        }
        if (immersive) {
            StatusBarUtils.setStatusBarMode(getActivity());
        } else {
            StatusBarUtils.setDarkMode(getActivity());
        }
    }
}
