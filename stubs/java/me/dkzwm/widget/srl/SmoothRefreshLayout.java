// Stand-in for SmoothRefreshLayout's SmoothRefreshLayout: only the members this app calls.
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * Hosts one scrolling content view (its child from the layout) and a footer past the content's
 * end. When the content is scrolled against its end (nested scrolling, e.g. a RecyclerView) the
 * rest of the drag pulls the footer in; released past the footer's size it stays there and the
 * listener's onLoadingMore runs until refreshComplete. Vertical here, sideways in
 * HorizontalSmoothRefreshLayout. (No header: onRefreshing is never reached.)
 */
public class SmoothRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    private static final float RESISTANCE = 0.5f;
    private static final long SCROLL_DURATION = 250;

    private View content;
    private IRefreshView footer;
    private OnRefreshListener listener;
    private boolean disableLoadMore;
    private boolean disableLoadMoreWhenContentNotFull;

    /** How far (px) the footer is pulled in. */
    private float offset;
    private boolean loading;
    private boolean nestedScrolling;
    private ValueAnimator animator;
    private final Runnable completeAction = this::finishLoading;

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false: vertical, the footer below the content. */
    protected boolean isHorizontal() {
        return false;
    }

    // ---- settings ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public IRefreshView getFooterView() {
        return footer;
    }

    public void setFooterView(IRefreshView footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        if (footer != null) {
            View view = footer.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            footer.onReset(this);
        }
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
        if (disable && offset > 0 && !loading) {
            animateOffsetTo(0);
        }
    }

    /** true: no load more while the content doesn't fill the layout (can't scroll at all). */
    public void setDisableLoadMoreWhenContentNotFull(boolean disable) {
        disableLoadMoreWhenContentNotFull = disable;
    }

    /** Ends loading more after delayMillis: the footer slides out and is reset. */
    public void refreshComplete(long delayMillis) {
        removeCallbacks(completeAction);
        if (delayMillis > 0) {
            postDelayed(completeAction, delayMillis);
        } else {
            finishLoading();
        }
    }

    private void finishLoading() {
        if (loading && footer != null) {
            footer.onRefreshComplete(this);
        }
        loading = false;
        animateOffsetTo(0);
    }

    // ---- measuring and layout ----

    /** Children get margins, as the library's own LayoutParams (a MarginLayoutParams) give. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (footer == null || child != footer.getView()) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            View view = footer.getView();
            if (isHorizontal()) {
                view.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                view.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        View content = content();
        if (content != null) {
            content.layout(left, top, right, bottom);
        }
        if (footer != null) {
            View view = footer.getView();
            if (isHorizontal()) {
                view.layout(right, top, right + view.getMeasuredWidth(), bottom);
            } else {
                view.layout(left, bottom, right, bottom + view.getMeasuredHeight());
            }
        }
        applyOffset();
    }

    // ---- pulling (nested scrolling of the content) ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        int axis = isHorizontal() ? SCROLL_AXIS_HORIZONTAL : SCROLL_AXIS_VERTICAL;
        return (axes & axis) != 0 && isEnabled();
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        nestedScrolling = true;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int delta = isHorizontal() ? dx : dy;
        if (offset > 0 && delta < 0 && !loading) {
            // scrolling back: the footer goes out before the content moves
            float used = Math.min(-delta, offset / RESISTANCE);
            setOffset(offset - used * RESISTANCE);
            consumed[isHorizontal() ? 0 : 1] = -(int) used;
        }
    }

    /**
     * Here the footer is pulled only by nested scroll events, so content that does not dispatch
     * nested scrolling never shows it. The library also tracks the raw touches itself in
     * dispatchTouchEvent.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        int rest = isHorizontal() ? dxUnconsumed : dyUnconsumed;
        if (rest > 0 && canLoadMore()) {
            setOffset(offset + rest * RESISTANCE);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return offset > 0;
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (!nestedScrolling) {
            return;
        }
        nestedScrolling = false;
        if (loading || offset <= 0) {
            return;
        }
        int full = footerSize();
        if (offset >= full && canLoadMore()) {
            loading = true;
            animateOffsetTo(full);
            footer.onRefreshBegin(this);
            if (listener != null) {
                listener.onLoadingMore();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private boolean canLoadMore() {
        View content = content();
        if (disableLoadMore || footer == null || loading || content == null) {
            return false;
        }
        if (disableLoadMoreWhenContentNotFull && !canScroll(content, -1) && !canScroll(content, 1)) {
            return false;
        }
        return !canScroll(content, 1);
    }

    private boolean canScroll(View view, int direction) {
        return isHorizontal() ? view.canScrollHorizontally(direction) : view.canScrollVertically(direction);
    }

    private int footerSize() {
        View view = footer.getView();
        int size = isHorizontal() ? view.getMeasuredWidth() : view.getMeasuredHeight();
        return size > 0 ? size : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void setOffset(float value) {
        offset = Math.max(0, value);
        applyOffset();
        if (footer != null) {
            footer.onPositionChanged(this, (int) offset, footerSize());
        }
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHorizontal()) {
                child.setTranslationX(-offset);
            } else {
                child.setTranslationY(-offset);
            }
        }
    }

    /** Animates the pull to target px. */
    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            onScrollEnd(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onScrollEnd(target);
                }
            }
        });
        animator.start();
    }

    private void onScrollEnd(int target) {
        if (target == 0 && !loading && footer != null) {
            footer.onReset(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(completeAction);
        if (animator != null) {
            animator.cancel();
        }
        loading = false;
        setOffset(0);
        if (footer != null) {
            footer.onReset(this);
        }
    }
}
