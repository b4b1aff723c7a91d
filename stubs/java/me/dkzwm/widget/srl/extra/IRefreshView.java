// Stand-in for SmoothRefreshLayout's IRefreshView: only the members this app calls.
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/** A footer of a SmoothRefreshLayout, shown past the end of the content while it is pulled. */
public interface IRefreshView {

    View getView();

    /** The pull moved: offset px shown of the footer, loadMoreOffset the pull that loads more on release. */
    default void onPositionChanged(SmoothRefreshLayout layout, int offset, int loadMoreOffset) {
    }

    /** Released far enough: loading more starts. */
    default void onRefreshBegin(SmoothRefreshLayout layout) {
    }

    /** refreshComplete was called. */
    default void onRefreshComplete(SmoothRefreshLayout layout) {
    }

    /** Back to rest, nothing shown. */
    default void onReset(SmoothRefreshLayout layout) {
    }
}
