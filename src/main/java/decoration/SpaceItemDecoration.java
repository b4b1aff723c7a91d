package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Spacing of a horizontal list: the first item starts after firstStart, the others after start;
 * the last item ends before lastEnd, the others before end; top and bottom above and below each.
 * The (Context) form: 16dp at both ends of the list and 8dp between items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int firstStart;
    private final int top;
    private final int end;
    private final int bottom;
    private final int start;
    private final int lastEnd;

    public SpaceItemDecoration(Context context) {
        this(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), SizeUtils.dp2px(16f));
    }

    public SpaceItemDecoration(int firstStart, int top, int end, int bottom, int start, int lastEnd) {
        this.firstStart = firstStart;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.start = start;
        this.lastEnd = lastEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(position == 0 ? firstStart : start, top, position == count - 1 ? lastEnd : end, bottom);
    }
}
