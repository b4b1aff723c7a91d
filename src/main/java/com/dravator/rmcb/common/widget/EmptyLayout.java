package com.dravator.rmcb.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The work module's empty / error state laid over a list: a centred message. */
public class EmptyLayout extends FrameLayout {
    private final TextView textView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(15);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the message of the state type (9: no data; every type shows its message alike). */
    public void setErrorMessage(int type, String message) {
        textView.setText(message);
        setVisibility(VISIBLE);
    }
}
