/*
 * Binds the name text and "more" image of an rmcb_layout_common_item2 row. Both inflate overloads
 * funnel into bind. bind casts the root to LinearLayout and caches the two views as fields.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_common_item2, as Gradle generates it. */
public final class RmcbLayoutCommonItem2Binding {
    private final LinearLayout rootView;
    public final TextView nameTv;
    public final ImageView moreIv;

    private RmcbLayoutCommonItem2Binding(LinearLayout rootView, TextView nameTv, ImageView moreIv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.moreIv = moreIv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation, so no container layout params are applied to the root.
     */
    public static RmcbLayoutCommonItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. addView does it, appending the row to a parent that must be
     * non-null when attachToParent is true.
     */
    public static RmcbLayoutCommonItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_common_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must already be inflated from this layout and be a LinearLayout.
     */
    public static RmcbLayoutCommonItem2Binding bind(View rootView) {
        return new RmcbLayoutCommonItem2Binding((LinearLayout) rootView, rootView.findViewById(R.id.nameTv), rootView.findViewById(R.id.moreIv));
    }
}
