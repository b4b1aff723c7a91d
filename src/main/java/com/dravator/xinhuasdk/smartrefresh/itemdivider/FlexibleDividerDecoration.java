package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider after each item of a RecyclerView (below it in HorizontalDividerItemDecoration, to
 * its right in VerticalDividerItemDecoration), painted with a colour or a drawable. The last
 * item gets one only with showLastDivider, and a first one before item 0 comes with
 * showFirstDivider. A VisibilityProvider can hide single dividers and a DrawableProvider can
 * choose the drawable per item.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Whether the divider after the item at position is left out. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /** The drawable of the divider after the item at position. */
    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    /** Thickness set on the builder, px; -1: the drawable's own, else one dp. */
    protected final int size;
    private final int defaultSize;
    protected final int color;
    protected final Drawable drawable;
    protected final DrawableProvider drawableProvider;
    protected final VisibilityProvider visibilityProvider;
    protected final boolean showFirstDivider;
    protected final boolean showLastDivider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected FlexibleDividerDecoration(Builder<?> builder) {
        drawable = builder.drawable;
        drawableProvider = builder.drawableProvider;
        color = builder.color;
        visibilityProvider = builder.visibilityProvider;
        showFirstDivider = builder.showFirstDivider;
        showLastDivider = builder.showLastDivider;
        size = builder.size;
        defaultSize = Math.max(1, Math.round(builder.resources.getDisplayMetrics().density));
        paint.setStyle(Paint.Style.FILL);
    }

    /** The drawable's own thickness in this orientation (height or width), -1 if it has none. */
    protected abstract int dividerSizeOf(Drawable drawable);

    /** Bounds of the divider that follows child (or, before = true, precedes it). */
    protected abstract Rect dividerBounds(RecyclerView parent, View child, int size, boolean before);

    /** Sets the offset for a divider after the item (or, before = true, before it). */
    protected abstract void setOffset(Rect outRect, int size, boolean before);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && showFirstDivider) {
            setOffset(outRect, sizeAt(position, parent), true);
        }
        if (hasDividerAfter(position, parent)) {
            setOffset(outRect, sizeAt(position, parent), false);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && showFirstDivider) {
                draw(c, parent, child, position, true);
            }
            if (hasDividerAfter(position, parent)) {
                draw(c, parent, child, position, false);
            }
        }
    }

    private boolean hasDividerAfter(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (position >= count - 1 && !showLastDivider) {
            return false;
        }
        return visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent);
    }

    private Drawable drawableAt(int position, RecyclerView parent) {
        return drawableProvider != null ? drawableProvider.dividerDrawable(position, parent) : drawable;
    }

    private int sizeAt(int position, RecyclerView parent) {
        if (size >= 0) {
            return size;
        }
        Drawable d = drawableAt(position, parent);
        int intrinsic = d == null ? -1 : dividerSizeOf(d);
        return intrinsic > 0 ? intrinsic : defaultSize;
    }

    private void draw(Canvas c, RecyclerView parent, View child, int position, boolean before) {
        Rect bounds = dividerBounds(parent, child, sizeAt(position, parent), before);
        Drawable d = drawableAt(position, parent);
        if (d != null) {
            d.setBounds(bounds);
            d.draw(c);
        } else if (color != 0) {
            paint.setColor(color);
            c.drawRect(bounds, paint);
        }
    }

    /** Settings shared by both divider directions. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        protected final Resources resources;
        private int size = -1;
        private int color;
        private Drawable drawable;
        private DrawableProvider drawableProvider;
        private VisibilityProvider visibilityProvider;
        private boolean showFirstDivider;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public T color(int color) {
            this.color = color;
            this.drawable = null;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T drawable(int drawableId) {
            this.drawable = ContextCompat.getDrawable(context, drawableId);
            return (T) this;
        }

        public T drawableProvider(DrawableProvider provider) {
            this.drawableProvider = provider;
            return (T) this;
        }

        /** Thickness from a dimension resource. */
        public T sizeResId(int sizeId) {
            this.size = resources.getDimensionPixelSize(sizeId);
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }

        public T showFirstDivider() {
            this.showFirstDivider = true;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
