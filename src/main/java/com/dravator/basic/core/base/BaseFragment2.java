package com.dravator.basic.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * The fragment base of the pages that name their layout {@link #getContentView()} and their
 * context, host and view mContext, mActivity and mRootView (the same objects as BaseFragment's
 * context, activity and rootView).
 */
public abstract class BaseFragment2 extends BaseFragment {

    public Context mContext;
    public FragmentActivity mActivity;
    public View mRootView;

    /** The layout of this page. */
    public abstract int getContentView();

    @Override
    public int getLayoutId() {
        return getContentView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRootView = view;
        super.onViewCreated(view, savedInstanceState);
    }
}
