package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.news.adapter.BaseChannelAdapter;

/**
 * A page listing rows in an LRecyclerView (pull to refresh, load more at the end) under an
 * EmptyLayout for the loading, error and empty states (fragment_base_lrecyclerview). A subclass
 * makes the adapter (createAdapter), sets up the list (initRecyclerView, once the view exists) and
 * loads: loadData the first time the page shows, then onRefresh and onLoadMore. A tap on the error
 * or empty state loads page 1 again.
 */
public abstract class BaseLRecyclerViewFragment extends BaseFragment implements View.OnClickListener {

    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public BaseChannelAdapter adapter;
    /** The adapter as the list holds it, with the refresh and load-more rows. */
    public LRecyclerViewAdapter wrapperAdapter;
    public int pageNum = 1;
    public int pageSize = 20;
    /** Whether initRecyclerView has run. */
    public boolean viewInitialized;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_lrecyclerview;
    }

    public abstract BaseChannelAdapter createAdapter();

    public abstract void initRecyclerView();

    /** The first load, when the page is first shown. */
    public abstract void loadData();

    public abstract void onRefresh();

    public abstract void onLoadMore();

    /** A row was tapped: its data position, its item and its view. */
    public void itemClick(int position, Object obj, View view) {
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyLayout = rootView.findViewById(R.id.emptyView);
        initRecyclerView();
    }

    @Override
    public void onLazyLoadResume() {
        loadData();
    }

    /** The error or empty state was tapped: page 1 again. */
    @Override
    public void onClick(View v) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        onRefresh();
    }

    /** A page failed: the rows shown stay; without rows the error state shows (tap to retry). */
    public void handleError(int errorCode, String message) {
        recyclerView.refreshComplete(pageSize);
        emptyLayout.setErrorType(adapter.getItemCount() > 0 ? EmptyLayout.HIDE_LAYOUT : EmptyLayout.NETWORK_ERROR);
    }
}
