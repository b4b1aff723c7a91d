/*
 * Holds the views of the news-list fragment layout: a refresh layout, a recycler view, a nested
 * scroll view and an empty-state view, all under a relative-layout root. Both inflate variants
 * inflate without attaching and then call bind, which looks up each view by id under that root.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout fragment_base_news_list, as Gradle generates it. */
public final class FragmentBaseNewsListBinding {
    private final RelativeLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final NestedScrollView nestedScrollView;
    public final EmptyLayout emptyView;

    private FragmentBaseNewsListBinding(RelativeLayout rootView, SmartRefreshLayout refreshLayout,
                                        RecyclerView recyclerView, NestedScrollView nestedScrollView,
                                        EmptyLayout emptyView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.emptyView = emptyView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentBaseNewsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBaseNewsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's own root, which
        // bind casts to RelativeLayout; attaching is done by hand afterwards, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_base_news_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBaseNewsListBinding bind(View rootView) {
        // Each field is found by id below rootView with no check here, so an id absent from the
        // layout leaves that field null.
        return new FragmentBaseNewsListBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.refreshLayout),
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.nestedScrollView),
                rootView.findViewById(R.id.emptyView));
    }
}
