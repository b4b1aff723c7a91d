// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemClickListener: only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {

    /** position is the data position (header row not counted). */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
