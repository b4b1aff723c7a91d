/*
 * Inflates one item of the quick-manuscript type list and keeps its root FrameLayout and the
 * TextView found by id. Both inflate overloads end in bind, so nameTv is looked up once.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_fast_manuscript_type_item, as Gradle generates it. */
public final class RmcbFastManuscriptTypeItemBinding {
    private final FrameLayout rootView;
    public final TextView nameTv;

    private RmcbFastManuscriptTypeItemBinding(FrameLayout rootView, TextView nameTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RmcbFastManuscriptTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RmcbFastManuscriptTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The item is inflated unattached; it is added to parent only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.rmcb_fast_manuscript_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbFastManuscriptTypeItemBinding bind(View rootView) {
        // The cast requires a FrameLayout at the top of the layout; a missing R.id.nameTv makes
        // nameTv null.
        return new RmcbFastManuscriptTypeItemBinding((FrameLayout) rootView, rootView.findViewById(R.id.nameTv));
    }
}
