/*
 * Binds the container layout: it keeps its FrameLayout root and the inner FrameLayout with id
 * fl_content. inflate inflates without attaching, then adds the root itself when attachToParent is
 * true. bind casts the root and finds fl_content.
 */
package com.dravator.xinhuasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.xinhuasdk.R;

/** View binding of layout xinhua_activity_fragment_container, as Gradle generates it. */
public final class XinhuaActivityFragmentContainerBinding {
    private final FrameLayout rootView;
    public final FrameLayout flContent;

    private XinhuaActivityFragmentContainerBinding(FrameLayout rootView, FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static XinhuaActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. It is passed to inflate only so the
     * root gets layout params for it.
     */
    public static XinhuaActivityFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xinhua_activity_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static XinhuaActivityFragmentContainerBinding bind(View rootView) {
        // rootView must be a FrameLayout, or the cast throws ClassCastException.
        return new XinhuaActivityFragmentContainerBinding((FrameLayout) rootView, rootView.findViewById(R.id.fl_content));
    }
}
