package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.config.AppFeatureConfig;

/**
 * A paged list page over the view binding VB (found from the type argument; its layout holds
 * refreshLayout, recyclerView and, optionally, emptyView). The list gets getRecyclerAdapter()'s
 * adapter, getLayoutManager() and getDividerItemDecoration(); pull to refresh asks page 1 and
 * load more the next page through requestNewsList(). Order: initBundle (onCreate), then with the
 * view initData and initWidget; the first showing asks the first page.
 */
public abstract class BaseBindingListFragment<VB> extends BaseFragment {

    public VB viewBinding;
    /** The binding's root. */
    public ViewGroup rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    @SuppressWarnings("rawtypes")
    public BaseQuickAdapter adapter;
    /** The empty / loading state view, or null when the layout has none. */
    public EmptyLayout emptyLoad;
    public int pageNum = 1;
    public int pageSize = 20;
    /** Whether the page being asked for replaces the list (page 1). */
    public boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return 0;
    }

    /** The list's adapter. */
    public abstract BaseQuickAdapter getRecyclerAdapter();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /** The list's divider, or null. */
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return AppFeatureConfig.createItemDecoration();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = inflateBinding(inflater, container);
        try {
            rootView = (ViewGroup) viewBinding.getClass().getMethod("getRoot").invoke(viewBinding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot get the root of " + viewBinding, e);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyLoad = rootView.findViewById(R.id.emptyView);
        adapter = getRecyclerAdapter();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseBindingListFragment.class) {
                Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, container, false);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " names no view binding");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initData(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    /** Sets up the page's data (presenters); the views and the adapter exist. */
    public void initData(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        recyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration decoration = getDividerItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::onRefresh);
            refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        pageNum = 1;
        isRefresh = true;
        requestNewsList();
    }

    /** Asks for page pageNum. */
    public void requestNewsList() {
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        isRefresh = true;
        requestNewsList();
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        isRefresh = false;
        requestNewsList();
    }

    /** Asks page 1 again. */
    public void refresh() {
        onRefresh(refreshLayout);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /** A row of the list was tapped (data position). */
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /** Ends the refresh and load-more animations. */
    public void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
