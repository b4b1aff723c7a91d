package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * A home tab whose channel tabs sit in a pull-down layout: pulling down reloads the channels, and
 * a layout opened to its second floor is closed again by {@link #finishTwoLevel()}.
 */
public class SecondFloorFragment extends MainFragment {
    public SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = new SmartRefreshLayout(inflater.getContext());
        refreshLayout.setRefreshHeader(new ClassicsHeader(inflater.getContext()));
        refreshLayout.setEnableLoadMore(false);
        if (content != null) {
            refreshLayout.setRefreshContent(content);
        }
        refreshLayout.setOnRefreshListener(layout -> {
            if (footBean != null && footBean.getChannelShow() == 1) {
                requestChannelData(footBean, false);
            }
            layout.finishRefresh();
        });
        return refreshLayout;
    }

    public RefreshState getRefreshLayoutState() {
        return refreshLayout == null ? RefreshState.None : refreshLayout.getState();
    }

    /** Closes the opened header (the second floor). */
    public void finishTwoLevel() {
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
    }
}
