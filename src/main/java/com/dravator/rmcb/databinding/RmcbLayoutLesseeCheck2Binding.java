/*
 * Exposes the lessee name text and check image of an rmcb_layout_lessee_check2 row. inflate builds
 * the tree without attaching and passes it to bind. bind resolves both views once under the
 * LinearLayout root.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_lessee_check2, as Gradle generates it. */
public final class RmcbLayoutLesseeCheck2Binding {
    private final LinearLayout rootView;
    public final TextView lesseeNameTv;
    public final ImageView checkIv;

    private RmcbLayoutLesseeCheck2Binding(LinearLayout rootView, TextView lesseeNameTv, ImageView checkIv) {
        this.rootView = rootView;
        this.lesseeNameTv = lesseeNameTv;
        this.checkIv = checkIv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent, so the root gets no layout params from a container.
     */
    public static RmcbLayoutLesseeCheck2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent, but the inflater itself never attaches. addView appends the
     * row only on request, and only with a non-null parent.
     */
    public static RmcbLayoutLesseeCheck2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_lessee_check2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting to LinearLayout throws if the root is any other view type.
     */
    public static RmcbLayoutLesseeCheck2Binding bind(View rootView) {
        return new RmcbLayoutLesseeCheck2Binding((LinearLayout) rootView, rootView.findViewById(R.id.lesseeNameTv), rootView.findViewById(R.id.checkIv));
    }
}
