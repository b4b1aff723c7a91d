package vg;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space above and below each row of a list, as {@link #getSpacing(int, RecyclerView)} gives it per adapter position. */
public abstract class ItemSpacing extends RecyclerView.ItemDecoration {

    /** The space (px) above and below one row. */
    public abstract static class Spacing {
        public int top;
        public int bottom;
    }

    public static class SpacingImpl extends Spacing {
    }

    public abstract Spacing getSpacing(int position, RecyclerView parent);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Spacing spacing = getSpacing(position, parent);
        outRect.set(0, spacing.top, 0, spacing.bottom);
    }
}
