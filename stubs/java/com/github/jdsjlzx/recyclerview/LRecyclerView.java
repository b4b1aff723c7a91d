// Stand-in for LRecyclerView's LRecyclerView: only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.CustomRefreshHeader;

/**
 * A RecyclerView with pull-to-refresh (a CustomRefreshHeader row on top, pulled down from the top
 * of the list) and load-more (a footer row, when the last row is reached). Its adapter is wrapped
 * in an LRecyclerViewAdapter that holds those rows.
 */
public class LRecyclerView extends RecyclerView {

    private final CustomRefreshHeader refreshHeader;
    private final Footer footer;
    private LRecyclerViewAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /** Rows of the wrapped adapter when the current load began. */
    private int countAtLoadStart;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new CustomRefreshHeader(context);
        footer = new Footer(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null || adapter instanceof LRecyclerViewAdapter
                ? (LRecyclerViewAdapter) adapter : new LRecyclerViewAdapter(adapter);
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(pullRefreshEnabled ? refreshHeader : null);
            wrapAdapter.setFooter(footer);
        }
        super.setAdapter(wrapAdapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(enabled ? refreshHeader : null);
        }
    }

    /** Accepted; the refresh shows CustomRefreshHeader's animation whatever the style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Accepted; loading more shows a plain ProgressBar whatever the style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The arrow shown in the refresh header while pulling. */
    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    /** Footer texts while loading and when there is no more; no call here reports a network error. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        footer.loadingText = loading;
        footer.noMoreText = noMore;
        footer.update();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true: the footer says there is no more and loading more stops. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        footer.update();
    }

    /**
     * Ends the refresh or load that is running. pageSize is the rows one page holds: a load that
     * brought fewer (or a refresh that left fewer in all) means there is no more.
     */
    public void refreshComplete(int pageSize) {
        int count = innerCount();
        if (refreshing) {
            refreshing = false;
            refreshHeader.refreshComplete();
            noMore = count < pageSize;
        } else if (loadingMore) {
            loadingMore = false;
            noMore = count - countAtLoadStart < pageSize;
        }
        footer.update();
    }

    private int innerCount() {
        return wrapAdapter == null ? 0 : wrapAdapter.getInnerAdapter().getItemCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY < 0) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull() && !canScrollVertically(-1)
                        && (deltaY > 0 || refreshHeader.getVisibleHeight() > 0)) {
                    refreshHeader.onMove(deltaY / 2);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPull() && refreshHeader.onRelease()) {
                    refreshing = true;
                    noMore = false;
                    footer.update();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        return pullRefreshEnabled && wrapAdapter != null && !refreshing && !loadingMore;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || loadingMore || refreshing || noMore
                || wrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // the last data row (the row before the footer) is on screen
        if (manager.getChildCount() > 0 && manager.findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            countAtLoadStart = innerCount();
            footer.update();
            loadMoreListener.onLoadMore();
        }
    }

    /** The load-more row: a spinner and text while loading, the no-more text after the end, else empty. */
    private final class Footer extends LinearLayout {
        private final ProgressBar progress;
        private final TextView text;
        private String loadingText = "正在加载...";
        private String noMoreText = "没有更多了";

        Footer(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progress = new ProgressBar(context);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            text.setPadding(padding / 2, 0, 0, 0);
            addView(text);
            update();
        }

        void update() {
            boolean showing = loadingMore || noMore;
            setVisibility(showing ? VISIBLE : GONE);
            progress.setVisibility(loadingMore ? VISIBLE : GONE);
            text.setText(loadingMore ? loadingText : noMore ? noMoreText : "");
        }
    }
}
