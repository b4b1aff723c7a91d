/*
 * Wires a list screen after BaseTitleActivity's onCreate has set the content. The views are found
 * in the whole window, the list gets its layout manager, an optional decoration and the adapter,
 * and row taps go to onItemClick. The create methods run inside onCreate, so an override cannot
 * rely on anything a subclass sets later in its own onCreate.
 */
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
 * A titled list screen. Its binding's layout holds the views refreshLayout, recyclerView and
 * stateLayout; the list gets createAdapter()'s adapter (item clicks to onItemClick) and
 * createItemDecoration()'s decoration when there is one.
 */
public abstract class BaseRecyclerViewActivity<VB> extends BaseTitleActivity<VB> {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    @SuppressWarnings("rawtypes")
    public BaseQuickAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first because it calls setContentView; before it, findViewById
        // finds nothing.
        super.onCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerAdapter = createAdapter();
        // createAdapter must not return null, since this line uses its result at once.
        recyclerAdapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(recyclerAdapter);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract BaseQuickAdapter<?, ?> createAdapter();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public EmptyLayout getStateLayout() {
        // Looked up on each call and not cached; null when the layout has no stateLayout.
        return findViewById(R.id.stateLayout);
    }
}
