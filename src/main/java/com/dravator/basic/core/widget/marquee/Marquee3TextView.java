package com.dravator.basic.core.widget.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text that scrolls (marquee) when it is too long; pauseMarquee/resumeMarquee stop and restart it. */
public class Marquee3TextView extends AppCompatTextView {

    private boolean paused;

    public Marquee3TextView(Context context) {
        this(context, null);
    }

    public Marquee3TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void pauseMarquee() {
        paused = true;
        setSelected(false);
    }

    public void resumeMarquee() {
        paused = false;
        setSelected(true);
    }

    /** Scrolls while not paused, focused or not. */
    @Override
    public boolean isFocused() {
        return !paused;
    }
}
