/*
 * Supplies the horizontal-list specifics to FlexibleDividerDecoration. A divider's thickness is
 * the drawable's intrinsic width, and its rectangle spans the list's padded height beside a child.
 * The child's offset is widened on the side where the divider sits, and the Builder carries every
 * setting into the constructor.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical lines between the items of a horizontal list: each divider lies right of its item,
 * over the list's height less the padding.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected int dividerSizeOf(Drawable drawable) {
        return drawable.getIntrinsicWidth();
    }

    @Override
    protected Rect dividerBounds(RecyclerView parent, View child, int size, boolean before) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int translation = Math.round(child.getTranslationX());
        // A divider before the child ends at the child's left edge, less its left margin, and is
        // shifted by translationX so it follows an animated item. Left 100, margin 8, translation
        // 0 and size 2 give 90..92.
        if (before) {
            int right = child.getLeft() - params.leftMargin + translation;
            return new Rect(right - size, top, right, bottom);
        }
        // A divider after the child starts right of the child's margin. Right 200, margin 8 and
        // size 2 give 208..210.
        int left = child.getRight() + params.rightMargin + translation;
        return new Rect(left, top, left + size, bottom);
    }

    @Override
    protected void setOffset(Rect outRect, int size, boolean before) {
        // Only one side of outRect is set, so room is kept just on the side where dividerBounds
        // puts the divider.
        if (before) {
            outRect.left = size;
        } else {
            outRect.right = size;
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
