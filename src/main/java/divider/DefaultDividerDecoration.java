/*
 * Draws a divider under each row of a RecyclerView except the adapter's last. getItemOffsets
 * reserves height pixels below those rows, and onDraw paints a rectangle into that gap, inset from
 * both sides by the list's padding plus inset.
 */
package divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/** A thin grey line between the rows of a vertical list, inset 16dp at both sides. */
public class DefaultDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public DefaultDividerDecoration(Context context) {
        paint.setColor(0xFFEEEEEE);
        // At least one pixel, so the line still shows where half a dp comes out as zero pixels.
        height = Math.max(1, SizeUtils.dp2px(0.5f));
        inset = SizeUtils.dp2px(16f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Only the bottom gets space. With no adapter, count is 0, so count - 1 is -1 and no row
        // gets a gap.
        outRect.set(0, 0, 0, position < count - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (parent.getAdapter() == null || position >= parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            canvas.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - inset, child.getBottom() + height, paint);
        }
    }
}
