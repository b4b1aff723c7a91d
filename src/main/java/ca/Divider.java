/*
 * Spaces out RecyclerView rows and paints the gap under each row. The nested Builder converts
 * dimension resources to pixels and hands the height, side inset, colour and card flag to the
 * private constructor. getItemOffsets reserves height pixels beneath every row, and onDraw fills
 * that strip unless card style is on.
 */
package ca;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour below each row, inset by the padding at both ends; the card style leaves
 * the gap between cards unpainted.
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
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, including the last, gets the bottom gap. A height that is never set stays 0
        // and adds no gap.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (cardStyle) {
            return;
        }
        // Only attached children are drawn. With a 1080 px wide list, no list padding and a 16 px
        // inset, each strip runs from x 16 to x 1064 and from the row's bottom down height pixels.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft() + padding, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - padding, child.getBottom() + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int height;
        private int padding;
        /**
         * Defaults to 0, a fully transparent colour, when setColor is not called.
         */
        private int color;
        private boolean cardStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeightRes(int res) {
            height = context.getResources().getDimensionPixelSize(res);
            return this;
        }

        public Builder setPaddingRes(int res) {
            padding = context.getResources().getDimensionPixelSize(res);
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
