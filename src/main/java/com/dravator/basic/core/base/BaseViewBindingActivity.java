package com.dravator.basic.core.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import loading.EmptyLoadView;

/**
 * A screen of a view binding VB (see {@link BaseTitleActivity}), built in steps: beforeInit (false
 * closes the screen), the binding, initView, initWidget, the load view of createLoadView
 * ({@link #loadService}), initData.
 */
public abstract class BaseViewBindingActivity<VB> extends BaseTitleActivity<VB> {
    /** Shows loading, content or empty; null when createLoadView gives none. */
    public EmptyLoadView loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean goOn = beforeInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (!goOn) {
            finish();
            return;
        }
        initView();
        initWidget(savedInstanceState);
        loadService = createLoadView();
        initData(savedInstanceState);
    }

    public VB getBinding() {
        return viewBinding;
    }

    /** Runs before the view exists (e.g. to read the extras); false closes the screen. */
    public boolean beforeInit(Bundle savedInstanceState) {
        return true;
    }

    public void initView() {
    }

    public void initWidget(Bundle savedInstanceState) {
    }

    /** The load view over the content, or null. */
    public EmptyLoadView createLoadView() {
        return null;
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** Adds fragment into the container view. */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
