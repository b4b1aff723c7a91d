/*
 * Adds a fixed gap between list items and draws nothing. Every item except the last gets the gap
 * on its trailing side. The direction comes from a LinearLayoutManager's orientation, and any
 * other layout manager is treated as vertical.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space between neighbouring items (none before the first or after the last), along the
 * list's direction: right of each item in a horizontal list, below it in a vertical one.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    private ItemDividerDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter the count is 0, so count - 1 is -1 and every position returns early
        // with no gap.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Skipping the last position keeps the gap only between items. NO_POSITION covers views
        // that have no adapter position, such as ones being removed.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also gets its gap on
        // the right.
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to 0 px, so there is no gap until setSpace or setSpaceRes is called.
         */
        private int space;

        public Builder(Context context) {
            this.context = context;
        }

        /** The space, px. */
        public Builder setSpace(int space) {
            this.space = space;
            return this;
        }

        /**
         * Reads the dimension resource as whole pixels; for example, 8 dp at density 2 gives 16.
         */
        public Builder setSpaceRes(int spaceId) {
            return setSpace(context.getResources().getDimensionPixelSize(spaceId));
        }

        public ItemDividerDecoration build() {
            return new ItemDividerDecoration(space);
        }
    }
}
