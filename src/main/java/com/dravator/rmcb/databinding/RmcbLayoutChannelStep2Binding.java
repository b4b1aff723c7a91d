/*
 * Gives field access to the org name text and right image of an rmcb_layout_channel_step2 row.
 * inflate produces the view tree and delegates to bind. bind fixes the root type as LinearLayout
 * and looks up both children one time.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_channel_step2, as Gradle generates it. */
public final class RmcbLayoutChannelStep2Binding {
    private final LinearLayout rootView;
    public final TextView orgNameTv;
    public final ImageView rightIv;

    private RmcbLayoutChannelStep2Binding(LinearLayout rootView, TextView orgNameTv, ImageView rightIv) {
        this.rootView = rootView;
        this.orgNameTv = orgNameTv;
        this.rightIv = rightIv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form inflates detached, so the row keeps no parent layout params.
     */
    public static RmcbLayoutChannelStep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only. Attachment is left to addView when attachToParent is
     * true, and a null parent then fails there.
     */
    public static RmcbLayoutChannelStep2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_channel_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a LinearLayout, since the cast is unchecked until run time.
     */
    public static RmcbLayoutChannelStep2Binding bind(View rootView) {
        return new RmcbLayoutChannelStep2Binding((LinearLayout) rootView, rootView.findViewById(R.id.orgNameTv), rootView.findViewById(R.id.rightIv));
    }
}
