/*
 * Binds rmcb_layout_selected_checker, whose root is itself a TextView with no child views. bind
 * therefore only casts and does no lookup.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_selected_checker, as Gradle generates it. */
public final class RmcbLayoutSelectedCheckerBinding {
    private final TextView rootView;

    private RmcbLayoutSelectedCheckerBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the TextView's XML layout params are dropped.
     */
    public static RmcbLayoutSelectedCheckerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done only by addView, and only when attachToParent is true with a non-null
     * parent.
     */
    public static RmcbLayoutSelectedCheckerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_selected_checker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws ClassCastException if the root is not a TextView.
     */
    public static RmcbLayoutSelectedCheckerBinding bind(View rootView) {
        return new RmcbLayoutSelectedCheckerBinding((TextView) rootView);
    }
}
