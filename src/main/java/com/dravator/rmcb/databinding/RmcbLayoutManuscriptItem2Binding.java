/*
 * Binds the five views of an rmcb_layout_manuscript_item2 row: a check image, an IconTextView
 * title, and three text views. inflate builds the row detached and passes it to bind. bind finds
 * all five once under the LinearLayout root and hands them to the constructor in declaration
 * order.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;
import com.dravator.rmcb.work.widget.IconTextView;

/** View binding of layout rmcb_layout_manuscript_item2, as Gradle generates it. */
public final class RmcbLayoutManuscriptItem2Binding {
    private final LinearLayout rootView;
    public final ImageView checkIv;
    /**
     * Typed as the module's own IconTextView, so the view under R.id.manusTitleTv must be that
     * class.
     */
    public final IconTextView manusTitleTv;
    public final TextView checkerTv;
    public final TextView channelNameTv;
    public final TextView timeTv;

    /**
     * The argument order matches the lookup order in bind. Swapping two TextView parameters would
     * still compile, but it would bind the wrong views.
     */
    private RmcbLayoutManuscriptItem2Binding(LinearLayout rootView, ImageView checkIv, IconTextView manusTitleTv,
                                             TextView checkerTv, TextView channelNameTv, TextView timeTv) {
        this.rootView = rootView;
        this.checkIv = checkIv;
        this.manusTitleTv = manusTitleTv;
        this.checkerTv = checkerTv;
        this.channelNameTv = channelNameTv;
        this.timeTv = timeTv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbLayoutManuscriptItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives layout params only. addView attaches when attachToParent is true, and parent
     * must be non-null then.
     */
    public static RmcbLayoutManuscriptItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_manuscript_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five lookups run once per bind call, and the results are reused for the row's whole life.
     */
    public static RmcbLayoutManuscriptItem2Binding bind(View rootView) {
        return new RmcbLayoutManuscriptItem2Binding((LinearLayout) rootView, rootView.findViewById(R.id.checkIv),
                rootView.findViewById(R.id.manusTitleTv), rootView.findViewById(R.id.checkerTv),
                rootView.findViewById(R.id.channelNameTv), rootView.findViewById(R.id.timeTv));
    }
}
