package ca;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour under each row of a list, inset left and right by the padding. In card
 * style the line is a gap between cards: it also goes above the first row.
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int height;
    private final int padding;
    private final boolean cardStyle;
    private final Paint paint = new Paint();

    private Divider(Builder builder) {
        height = builder.height;
        padding = builder.padding;
        cardStyle = builder.cardStyle;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        outRect.set(0, cardStyle && first ? height : 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int height;
        private int padding;
        private int color;
        private boolean cardStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeightRes(int dimenRes) {
            height = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setPaddingRes(int dimenRes) {
            padding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setCardStyle(boolean cardStyle) {
            this.cardStyle = cardStyle;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
