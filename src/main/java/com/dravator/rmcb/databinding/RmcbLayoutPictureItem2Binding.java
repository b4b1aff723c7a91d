/*
 * Binds an rmcb_layout_picture_item2 row, whose root is a FrameLayout holding one image view.
 * inflate creates the tree detached and bind resolves the image once.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_picture_item2, as Gradle generates it. */
public final class RmcbLayoutPictureItem2Binding {
    private final FrameLayout rootView;
    public final ImageView imageView;

    private RmcbLayoutPictureItem2Binding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RmcbLayoutPictureItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so the row is added to parent only through addView. That
     * requires a non-null parent when attachToParent is true.
     */
    public static RmcbLayoutPictureItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_picture_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to FrameLayout, not LinearLayout as in the other row bindings, so a row
     * from any other layout fails here.
     */
    public static RmcbLayoutPictureItem2Binding bind(View rootView) {
        return new RmcbLayoutPictureItem2Binding((FrameLayout) rootView, rootView.findViewById(R.id.imageView));
    }
}
