/*
 * Holds the head text, name text and check image of one rmcb_layout_checker_item2 row. inflate
 * creates the detached tree and bind finds the three views once under the LinearLayout root. The
 * constructor takes them in the same order bind looks them up.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_checker_item2, as Gradle generates it. */
public final class RmcbLayoutCheckerItem2Binding {
    private final LinearLayout rootView;
    /**
     * Typed TextView, so the view under R.id.headView must be a TextView.
     */
    public final TextView headView;
    public final TextView nameTv;
    public final ImageView checkIv;

    private RmcbLayoutCheckerItem2Binding(LinearLayout rootView, TextView headView, TextView nameTv, ImageView checkIv) {
        this.rootView = rootView;
        this.headView = headView;
        this.nameTv = nameTv;
        this.checkIv = checkIv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout params from XML are lost.
     */
    public static RmcbLayoutCheckerItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build layout params. addView attaches the row afterwards when
     * attachToParent is true, and parent must not be null then.
     */
    public static RmcbLayoutCheckerItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_checker_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The LinearLayout cast and the three lookups happen once per bind call.
     */
    public static RmcbLayoutCheckerItem2Binding bind(View rootView) {
        return new RmcbLayoutCheckerItem2Binding((LinearLayout) rootView, rootView.findViewById(R.id.headView), rootView.findViewById(R.id.nameTv), rootView.findViewById(R.id.checkIv));
    }
}
