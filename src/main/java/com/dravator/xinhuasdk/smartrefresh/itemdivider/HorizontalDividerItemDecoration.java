/*
 * Draws horizontal lines between the rows of a vertically scrolling RecyclerView. The base class
 * decides which positions get a line and how thick it is. This class supplies only the vertical
 * parts: a drawable's intrinsic height as its thickness, each line's rectangle, and the top or
 * bottom offset that reserves room for it.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal lines between the rows of a vertical list: each divider lies below its item, across
 * the list's width less the padding and the left/right margin.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int margin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        margin = builder.margin;
    }

    @Override
    protected int dividerSizeOf(Drawable drawable) {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected Rect dividerBounds(RecyclerView parent, View child, int size, boolean before) {
        // The child's layout margins lie outside its top and bottom, so the line is placed beyond
        // them rather than over them.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        // Adding translationY lets the line follow a row while it is moved or animated. For
        // example, a translation of 12.6 px rounds to 13.
        int translation = Math.round(child.getTranslationY());
        if (before) {
            // A line before the item ends where the item's top margin begins and extends size px
            // upward.
            int bottom = child.getTop() - params.topMargin + translation;
            return new Rect(left, bottom - size, right, bottom);
        }
        // A line after the item starts just below its bottom margin and extends size px downward.
        int top = child.getBottom() + params.bottomMargin + translation;
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setOffset(Rect outRect, int size, boolean before) {
        // Reserves size px above the first item, or below any other item, pushing the neighbours
        // apart so the line has room.
        if (before) {
            outRect.top = size;
        } else {
            outRect.bottom = size;
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int margin;

        public Builder(Context context) {
            super(context);
        }

        /** Space left free at both ends of each line, px. */
        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        /**
         * Converts the dimension resource to whole pixels; for example, 8 dp at density 2 gives
         * 16.
         */
        public Builder marginResId(int marginId) {
            return margin(resources.getDimensionPixelSize(marginId));
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
