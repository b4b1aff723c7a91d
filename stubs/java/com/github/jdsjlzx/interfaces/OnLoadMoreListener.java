// Stand-in for LRecyclerView's OnLoadMoreListener: only the members this app calls.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    /** The end of the list was reached: load the next page, then call LRecyclerView.refreshComplete. */
    void onLoadMore();
}
