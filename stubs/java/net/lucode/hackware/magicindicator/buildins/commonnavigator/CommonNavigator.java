// Stand-in for MagicIndicator's CommonNavigator: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's title views out in a row (a horizontal scroll strip, or shared equally across
 * the width in adjust mode), lays the adapter's indicator over them, and follows the pager: titles
 * get enter/leave progress and selection, the indicator gets the scroll and the title positions.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    /** How much each title is the current one, 0 to 1, as last told to it. */
    private float[] currentness = new float[0];
    private final List<PositionData> positions = new ArrayList<>();

    private int selectedIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionSum = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (attached) {
            build();
        }
    }

    /** true: the titles share the whole width equally and nothing scrolls. Takes effect on the next build. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** The row holding the title views (null until attached to a MagicIndicator). */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    // ---- IPagerNavigator ----

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (attached) {
            build();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float sum = position + positionOffset;
        boolean leftToRight = lastPositionSum < 0 || sum >= lastPositionSum;
        lastPositionSum = sum;
        for (int i = 0; i < titles.size(); i++) {
            float target = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            moveTitle(i, target, leftToRight);
        }
        if (scrollView != null && position >= 0 && position < positions.size()) {
            PositionData current = positions.get(position);
            PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
            float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = position;
        if (old != position && old < titles.size()) {
            titles.get(old).onDeselected(old, titles.size());
        }
        titles.get(position).onSelected(position, titles.size());
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // selected without a scroll (or the scroll already ended): settle every title
            boolean leftToRight = position >= old;
            for (int i = 0; i < titles.size(); i++) {
                moveTitle(i, i == position ? 1f : 0f, leftToRight);
            }
            lastPositionSum = position;
            scrollToSelected(true);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    // ---- building and layout ----

    private void build() {
        removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;
        Context context = getContext();
        int count = adapter == null ? 0 : adapter.getCount();
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }

        FrameLayout strip = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (adjustMode) {
            scrollView = null;
            strip.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            strip.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                View view = (View) title;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                titleContainer.addView(view, adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(context);
            if (indicator instanceof View) {
                strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        currentness = new float[count];
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                currentness[i] = 1f;
                titles.get(i).onEnter(i, count, 1f, true);
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onLeave(i, count, 1f, true);
                titles.get(i).onDeselected(i, count);
            }
        }
        lastPositionSum = selectedIndex;
        if (indicator != null && count > 0) {
            indicator.onPageSelected(selectedIndex);
        }
    }

    /** Tells title i it is now `target` current, as enter or leave progress. */
    private void moveTitle(int i, float target, boolean leftToRight) {
        float old = currentness[i];
        if (target == old) {
            return;
        }
        currentness[i] = target;
        if (target > old) {
            titles.get(i).onEnter(i, titles.size(), target, leftToRight);
        } else {
            titles.get(i).onLeave(i, titles.size(), 1f - target, leftToRight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            positions.add(positionOf(titleContainer.getChildAt(i)));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (changed && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToSelected(false);
        }
    }

    /** Bounds of a title and of its content (the text of a TextView, the child of a one-child container). */
    private PositionData positionOf(View view) {
        PositionData data = new PositionData();
        data.left = titleContainer.getLeft() + view.getLeft();
        data.top = titleContainer.getTop() + view.getTop();
        data.right = titleContainer.getLeft() + view.getRight();
        data.bottom = titleContainer.getTop() + view.getBottom();
        data.contentLeft = data.left;
        data.contentTop = data.top;
        data.contentRight = data.right;
        data.contentBottom = data.bottom;
        // Here the content bounds come from a TextView's text width or from a lone child's bounds.
        // The library instead asks titles that implement IMeasurablePagerTitleView for their
        // content bounds, and for any other title it uses the title's own bounds.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            int inner = view.getWidth() - text.getCompoundPaddingLeft() - text.getCompoundPaddingRight();
            int textWidth = (int) Math.min(inner, text.getPaint().measureText(String.valueOf(text.getText())));
            int center = data.left + text.getCompoundPaddingLeft() + inner / 2;
            data.contentLeft = center - textWidth / 2;
            data.contentRight = data.contentLeft + textWidth;
        } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
            View content = ((ViewGroup) view).getChildAt(0);
            data.contentLeft = data.left + content.getLeft();
            data.contentTop = data.top + content.getTop();
            data.contentRight = data.left + content.getRight();
            data.contentBottom = data.top + content.getBottom();
        }
        return data;
    }

    /** Centers the selected title in the strip. */
    private void scrollToSelected(boolean smooth) {
        if (scrollView == null || selectedIndex >= positions.size()) {
            return;
        }
        int x = (int) (positions.get(selectedIndex).horizontalCenter() - getWidth() / 2f);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }
}
