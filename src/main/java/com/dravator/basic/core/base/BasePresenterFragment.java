package com.dravator.basic.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the main screen's tab pages. On top of {@link BaseFragment} it calls
 * {@link #initFootData()} once the view exists, after {@link #initWidget()}. The short names q
 * (context), p (activity) and u (root view) hold the same objects as context, activity and
 * rootView; the tab pages use them.
 */
public abstract class BasePresenterFragment extends BaseFragment {

    public Context q;
    public FragmentActivity p;
    public View u;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        q = context;
        p = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        u = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initFootData();
    }

    /** Reads which footer entry this page stands for and builds what it shows at once. */
    public void initFootData() {
    }
}
