package app.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list scroll by itself: a slow scroll on to its last item, stopped on request.
 */
public class RecyclerScrollHelper {

    public static final RecyclerScrollHelper instance = new RecyclerScrollHelper();

    public void scrollToLastItem(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            list.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Stops the list's scroll when it has anywhere to scroll. */
    public void stopScrollIfScrollable(RecyclerView list) {
        if (list.canScrollHorizontally(1) || list.canScrollHorizontally(-1)
                || list.canScrollVertically(1) || list.canScrollVertically(-1)) {
            list.stopScroll();
        }
    }
}
