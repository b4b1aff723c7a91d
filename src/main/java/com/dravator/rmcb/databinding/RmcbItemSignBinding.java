/*
 * Binds the three views of an rmcb_item_sign row: a tag image, a title and a time text. inflate
 * always builds the tree detached and then hands it to bind. bind looks each view up once under
 * the LinearLayout root.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_item_sign, as Gradle generates it. */
public final class RmcbItemSignBinding {
    private final LinearLayout rootView;
    public final ImageView ivTag;
    public final TextView tvItemTitle;
    public final TextView tvTime;

    private RmcbItemSignBinding(LinearLayout rootView, ImageView ivTag, TextView tvItemTitle, TextView tvTime) {
        this.rootView = rootView;
        this.ivTag = ivTag;
        this.tvItemTitle = tvItemTitle;
        this.tvTime = tvTime;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout params are ignored.
     */
    public static RmcbItemSignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent gives the root that container's layout params without attaching it.
     * Attaching happens only through addView, which needs a non-null parent.
     */
    public static RmcbItemSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_item_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a row inflated elsewhere, as long as its root is a LinearLayout.
     */
    public static RmcbItemSignBinding bind(View rootView) {
        return new RmcbItemSignBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_tag), rootView.findViewById(R.id.tv_item_title), rootView.findViewById(R.id.tv_time));
    }
}
