package vg;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space around each row, as {@link #getSpacing} gives it for the row's adapter position. */
public abstract class ItemSpacing extends RecyclerView.ItemDecoration {

    /** The space around one row, in pixels. */
    public static class Spacing {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class SpacingImpl extends Spacing {
    }

    public abstract Spacing getSpacing(int position, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Spacing spacing = getSpacing(position, parent);
        outRect.set(spacing.left, spacing.top, spacing.right, spacing.bottom);
    }
}
