package com.dravator.basic.core.base;

import android.os.Bundle;

/**
 * Base of the main screen's tab pages. On top of {@link BaseFragment} it calls
 * {@link #initFootData()} once the view exists, after {@link #initWidget()}.
 */
public abstract class BasePresenterFragment extends BaseFragment {

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initFootData();
    }

    /** Reads which footer entry this page stands for and builds what it shows at once. */
    public void initFootData() {
    }
}
