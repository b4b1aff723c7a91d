/*
 * Looks up the views of the refresh list layout once and keeps them in fields, so callers reach
 * the refresh layout, the RecyclerView and the state layout without calling findViewById. inflate
 * always inflates without attaching, then adds the root to the parent itself when asked. bind does
 * the lookups and casts the root to FrameLayout.
 */
package com.dravator.xinhuasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.xinhuasdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout activity_base_recycler_view, as Gradle generates it. */
public final class ActivityBaseRecyclerViewBinding {
    private final FrameLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final EmptyLayout stateLayout;

    private ActivityBaseRecyclerViewBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout,
                                            RecyclerView recyclerView, EmptyLayout stateLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBaseRecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    public static ActivityBaseRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is still passed with attach false, so LayoutInflater builds the root's layout
        // params for that parent type without adding it. The addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_base_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, or the cast throws ClassCastException. Each child is found
     * by its id within this root.
     */
    public static ActivityBaseRecyclerViewBinding bind(View rootView) {
        return new ActivityBaseRecyclerViewBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.refreshLayout),
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.stateLayout));
    }
}
