/*
 * Shows the adapter's pages in a ViewPager2 with one dot per real page at the bottom end. When the
 * adapter loops, the page callback swaps the copy page at either end for the page it copies once a
 * scroll settles. setInfinite keeps the same real page when the mode changes. startLoop posts
 * nextPage, which advances one page per duration and reposts itself. Detaching drops the pending
 * turn but keeps the looping flag, so attaching again restarts the timer.
 */
package com.dravator.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import banner.CarouselBaseAdapter;

/**
 * A carousel: a ViewPager2 of the adapter's pages with a row of dots for the real pages. Looping
 * (setInfinite) swipes on from either end; the loop turns to the next page every few seconds while
 * the view is attached.
 */
public class CarouselView2 extends FrameLayout {

    public static final long DEFAULT_DURATION = 4000L;

    protected final ViewPager2 viewPager;
    protected final LinearLayout indicators;
    private CarouselBaseAdapter<?> adapter;
    private boolean infinite;
    /**
     * The wish to auto-advance, kept across detach and attach; it does not say whether a turn is
     * currently posted.
     */
    private boolean looping;
    private long duration = DEFAULT_DURATION;
    private int indicatorColor = Color.WHITE;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none nothing is reposted, so turning stops even though looping
            // stays true until stopLoop.
            if (looping && adapter != null && adapter.getItemCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // without looping the last page goes back to the first
                viewPager.setCurrentItem(next < adapter.getItemCount() ? next : 0, next < adapter.getItemCount());
                // Each run schedules the next, so exactly one turn is pending while the loop runs.
                postDelayed(this, duration);
            }
        }
    };

    public CarouselView2(Context context) {
        this(context, null);
    }

    public CarouselView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = dp(8);
        params.setMargins(margin, margin, margin, margin);
        addView(indicators, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // a copy page at either end turns into the real page it copies
                if (state == ViewPager2.SCROLL_STATE_IDLE && adapter != null && adapter.isLooping()) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        // Jumps without animation so the swap isn't seen. With 3 real pages,
                        // settling on item 0 moves to item 3.
                        viewPager.setCurrentItem(adapter.getRealCount(), false);
                    } else if (current == adapter.getItemCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setAdapterData(CarouselBaseAdapter adapter, List data) {
        // Data goes in first because setAdapter reads isLooping and getRealCount right away.
        adapter.setData(data);
        setAdapter(adapter);
    }

    public void setAdapter(@NonNull CarouselBaseAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter takes this view's mode before it is attached, so isLooping below already
        // reflects it.
        adapter.setInfinite(infinite);
        viewPager.setAdapter(adapter);
        // In looping mode the start is item 1, leaving item 0 to the left for a backward swipe
        // that the idle handler then redirects.
        viewPager.setCurrentItem(adapter.isLooping() ? 1 : 0, false);
        buildIndicators();
    }

    public CarouselBaseAdapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        if (adapter != null) {
            // Read before switching, since the position-to-page mapping depends on the mode. For
            // example, real page 1 becomes item 2 once looping and item 1 otherwise.
            int real = adapter.getRealPosition(viewPager.getCurrentItem());
            adapter.setInfinite(infinite);
            viewPager.setCurrentItem(adapter.isLooping() ? real + 1 : real, false);
            buildIndicators();
        }
    }

    public void registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startLoop() {
        // Clearing first means repeated calls never queue two turns, and each call waits a full
        // duration again.
        stopLoop();
        looping = true;
        postDelayed(nextPage, duration);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(nextPage);
    }

    public boolean isLooping() {
        return looping;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        buildIndicators();
    }

    private void buildIndicators() {
        indicators.removeAllViews();
        // Dots count only real pages, never copies; with fewer than two pages the row stays empty.
        int count = adapter == null ? 0 : adapter.getRealCount();
        if (count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(2);
            dot.setLayoutParams(params);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(indicatorColor);
            dot.setBackground(shape);
            indicators.addView(dot);
        }
        // Syncs the new dots with the page already shown, since no page selection may follow.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        if (adapter == null || indicators.getChildCount() == 0) {
            return;
        }
        int real = adapter.getRealPosition(position);
        for (int i = 0; i < indicators.getChildCount(); i++) {
            // The current page's dot is opaque and the others are drawn at 0.4 alpha.
            indicators.getChildAt(i).setAlpha(i == real ? 1f : 0.4f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // the loop posts nothing while detached; startLoop after attaching starts it again
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if the loop was on before detaching; the first turn then waits a full
        // duration.
        if (looping) {
            startLoop();
        }
    }

    protected int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5, truncated to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
