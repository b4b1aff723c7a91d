/*
 * Inflates one picture-picker cell and keeps its root FrameLayout and two ImageViews found by id.
 * Both inflate overloads end in bind, so each view is looked up once.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_item_image_select, as Gradle generates it. */
public final class RmcbItemImageSelectBinding {
    private final FrameLayout rootView;
    public final ImageView ivImage;
    public final ImageView btnDel;

    private RmcbItemImageSelectBinding(FrameLayout rootView, ImageView ivImage, ImageView btnDel) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.btnDel = btnDel;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RmcbItemImageSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RmcbItemImageSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cell is inflated unattached and added only when attachToParent is true, which
        // requires a non-null parent; a list adding the cell itself needs false.
        View root = inflater.inflate(R.layout.rmcb_item_image_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbItemImageSelectBinding bind(View rootView) {
        // Ids iv_image and btn_del back ivImage and btnDel; an absent id yields a null field, and
        // the root must be a FrameLayout for the cast.
        return new RmcbItemImageSelectBinding((FrameLayout) rootView, rootView.findViewById(R.id.iv_image), rootView.findViewById(R.id.btn_del));
    }
}
