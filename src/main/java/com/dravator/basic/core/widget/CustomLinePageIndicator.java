/*
 * Draws its own line instead of the parent's. The pager callbacks record the current page, the
 * scroll offset, the tab positions and the colours, and each one invalidates the view. onDraw then
 * interpolates the line's centre and colour from the current tab toward the next. Until position
 * data arrives, nothing is drawn.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channel tabs' indicator: a short rounded line (16dp by 3dp) centred under the current
 * title's text, sliding and changing colour with the pager, instead of a line as wide as the
 * text.
 */
public class CustomLinePageIndicator extends LinePagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * The sizes are converted from dp to pixels once; at density 3, the line is 48px wide and 9px
     * tall, 12px above the bottom.
     */
    private final float lineWidth;
    private final float lineHeight;
    private final float bottomOffset;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float offset;

    public CustomLinePageIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 16 * density;
        lineHeight = 3 * density;
        bottomOffset = 4 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setColors(Integer... colors) {
        super.setColors(colors);
        // The colour list is kept as a view over the passed array. An empty list leaves the
        // paint's current colour in use.
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Position is the page left of the swipe, and offset runs from 0 to 1 toward position + 1.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The position only jumps when no swipe is under way; mid-swipe, onPageScrolled already
        // tracks it, and a jump would make the line skip.
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        super.onPositionDataProvide(dataList);
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped, so on the last tab the next tab is the same one and the offset
        // moves nothing.
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        float currentCenter = (current.contentLeft + current.contentRight) / 2f;
        float nextCenter = (next.contentLeft + next.contentRight) / 2f;
        // For example, with a current centre of 100, a next centre of 200 and an offset of 0.25,
        // the centre is 125.
        float center = currentCenter + (nextCenter - currentCenter) * offset;
        line.left = center - lineWidth / 2;
        line.right = center + lineWidth / 2;
        line.bottom = getHeight() - bottomOffset;
        line.top = line.bottom - lineHeight;
        if (!colors.isEmpty()) {
            // The colours cycle by modulo; with 3 colours and position 4, the colour blends from
            // index 1 to index 2.
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ColorUtils.blendARGB(from, to, offset));
        }
        // A radius of half the height makes both ends fully round.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
