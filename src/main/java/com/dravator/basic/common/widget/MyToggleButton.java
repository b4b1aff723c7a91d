/*
 * Draws a pill-shaped on/off switch anew from its current size at each draw. A tap and outside
 * code both change the state through setChecked, which redraws and tells the single listener.
 */
package com.dravator.basic.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track (coloured when on) with a round knob. A tap toggles it;
 * every change of state, by tap or by setChecked, is told to the listener.
 */
public class MyToggleButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyToggleButton myToggleButton, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int colorBackLayerOn = Color.parseColor("#FF1E6FD9");
    private int colorBackLayerOff = Color.parseColor("#FFDDDDDD");
    private OnCheckedChangeListener listener;

    public MyToggleButton(Context context) {
        this(context, null);
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // A later setOnClickListener call from outside replaces this lambda, and then taps no
        // longer toggle the switch.
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, with no redraw and no callback, so a
        // listener that echoes the value back cannot loop.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** The track's colour when on. */
    public void setColorBackLayerOn(int color) {
        colorBackLayerOn = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Half the height gives round ends: a 100×40 view has r=20, the knob centred at x=80 when
        // on or x=20 when off, with radius 18 leaving a 2 px rim.
        float r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(checked ? colorBackLayerOn : colorBackLayerOff);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? w - r : r, r, r - 2, paint);
    }
}
