// Stand-in for SmoothRefreshLayout's HorizontalSmoothRefreshLayout: only the members this app calls.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

/** A SmoothRefreshLayout pulled sideways: the footer comes in from the right end of the content. */
public class HorizontalSmoothRefreshLayout extends SmoothRefreshLayout {

    public HorizontalSmoothRefreshLayout(Context context) {
        super(context);
    }

    public HorizontalSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
