/*
 * Inflates the tenant-select layout and keeps its root LinearLayout and one TextView found by id.
 * Both inflate overloads finish in bind, so the lookup happens once and callers use tvName
 * directly.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_activity_lessee_select, as Gradle generates it. */
public final class RmcbActivityLesseeSelectBinding {
    private final LinearLayout rootView;
    public final TextView tvName;

    private RmcbActivityLesseeSelectBinding(LinearLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbActivityLesseeSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and only added to parent when attachToParent is true, which
     * then needs a non-null parent.
     */
    public static RmcbActivityLesseeSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_activity_lessee_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbActivityLesseeSelectBinding bind(View rootView) {
        // The snake-case id tv_name backs the camel-case field tvName; if the layout lacks that
        // id, tvName is null.
        return new RmcbActivityLesseeSelectBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_name));
    }
}
