/*
 * Wraps one inflated rmcb_item_select_channel row so its name text view is found once and then
 * read through a field. Both inflate overloads end in bind, which casts the root and does the
 * lookup.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_item_select_channel, as Gradle generates it. */
public final class RmcbItemSelectChannelBinding {
    private final LinearLayout rootView;
    public final TextView tvName;

    private RmcbItemSelectChannelBinding(LinearLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbItemSelectChannelBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater drops the root's XML layout params, and the row is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params and never attaches. addView appends the row
     * when attachToParent is true, and parent must then be non-null.
     */
    public static RmcbItemSelectChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_item_select_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root, or the cast throws ClassCastException.
     */
    public static RmcbItemSelectChannelBinding bind(View rootView) {
        return new RmcbItemSelectChannelBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_name));
    }
}
