// Stand-in for LRecyclerView's OnRefreshListener: only the members this app calls.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    /** The list was pulled down and released: reload, then call LRecyclerView.refreshComplete. */
    void onRefresh();
}
