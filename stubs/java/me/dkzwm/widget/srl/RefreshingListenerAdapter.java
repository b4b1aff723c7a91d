// Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter: only the members this app calls.
package me.dkzwm.widget.srl;

/** An OnRefreshListener that ignores both events; override the one wanted. */
public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {

    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoadingMore() {
    }
}
