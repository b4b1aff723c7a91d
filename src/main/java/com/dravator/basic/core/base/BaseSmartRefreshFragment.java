package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A paged list page (fragment_base_news_list) whose presenter is a P. The list gets
 * {@link #createAdapter()} and {@link #createItemDecoration()}; then {@link #initData()} runs.
 * Pull to refresh calls {@link #onRefresh()} (page 1), load more {@link #loadData()} (the next
 * page); subclasses ask for the page after calling super.
 */
public abstract class BaseSmartRefreshFragment<P> extends BaseFragment {

    /** The page's root. */
    public View contentView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    @SuppressWarnings("rawtypes")
    public BaseQuickAdapter adapter;
    /** The empty / loading state, and the view around it. */
    public EmptyLayout stateLayout;
    public View loadingView;
    public int pageNum = 1;
    public int pageSize = 20;
    /** Whether the page being asked for replaces the list (page 1). */
    public boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_news_list;
    }

    @SuppressWarnings("rawtypes")
    public abstract BaseQuickAdapter createAdapter();

    /** The list's divider, or null. */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        contentView = rootView;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        stateLayout = rootView.findViewById(R.id.emptyView);
        loadingView = rootView.findViewById(R.id.nestedScrollView);
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadData());
        initData();
    }

    /** Sets up the page's data; the views and the adapter exist. */
    public void initData() {
    }

    /** Page 1 is asked for next. */
    public void onRefresh() {
        pageNum = 1;
        isRefresh = true;
    }

    /** The next page is asked for next. */
    public void loadData() {
        pageNum++;
        isRefresh = false;
    }

    /** A row of the list was tapped (data position). */
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void showLoading() {
        stateLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    public void showNoContent() {
        stateLayout.setErrorType(EmptyLayout.NODATA);
    }

    public void hideEmptyLayout() {
        stateLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }
}
