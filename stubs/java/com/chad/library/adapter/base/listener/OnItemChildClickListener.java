// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemChildClickListener: only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {

    /** view is the clicked child (one of addChildClickViewIds); position is the data position. */
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
