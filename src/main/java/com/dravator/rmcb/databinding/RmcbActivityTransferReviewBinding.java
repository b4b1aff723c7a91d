/*
 * Inflates the transfer-review layout and keeps typed references to its root LinearLayout and
 * eight views found by id: one EditText, three TextViews and four LinearLayouts. Both inflate
 * overloads end in bind, which looks every view up once, so screen code reads the public fields.
 * Field names follow their ids, for example R.id.opinionEdt for the EditText opinionEdt.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_activity_transfer_review, as Gradle generates it. */
public final class RmcbActivityTransferReviewBinding {
    private final LinearLayout rootView;
    public final EditText opinionEdt;
    public final TextView descCountTv;
    public final LinearLayout reviewerLayout;
    public final TextView reviewerNameTv;
    public final LinearLayout llFlow;
    public final LinearLayout flowLayout;
    public final LinearLayout channelLayout;
    public final TextView channelTv;

    private RmcbActivityTransferReviewBinding(LinearLayout rootView, EditText opinionEdt, TextView descCountTv,
                                              LinearLayout reviewerLayout, TextView reviewerNameTv, LinearLayout llFlow,
                                              LinearLayout flowLayout, LinearLayout channelLayout, TextView channelTv) {
        this.rootView = rootView;
        this.opinionEdt = opinionEdt;
        this.descCountTv = descCountTv;
        this.reviewerLayout = reviewerLayout;
        this.reviewerNameTv = reviewerNameTv;
        this.llFlow = llFlow;
        this.flowLayout = flowLayout;
        this.channelLayout = channelLayout;
        this.channelTv = channelTv;
    }

    /**
     * getRoot hands back the exact LinearLayout passed to bind, so the fields always belong to
     * that tree.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbActivityTransferReviewBinding inflate(LayoutInflater inflater) {
        // Calling the three-argument form with a null parent and false leaves the root detached,
        // without container layout params.
        return inflate(inflater, null, false);
    }

    public static RmcbActivityTransferReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards lets bind receive the layout root
        // itself rather than the parent; if attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.rmcb_activity_transfer_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbActivityTransferReviewBinding bind(View rootView) {
        // The cast to LinearLayout requires that type at the top of the layout; findViewById
        // returns null for any absent id, so a missing view shows up as a null field, not an error
        // here.
        return new RmcbActivityTransferReviewBinding((LinearLayout) rootView, rootView.findViewById(R.id.opinionEdt),
                rootView.findViewById(R.id.descCountTv), rootView.findViewById(R.id.reviewerLayout),
                rootView.findViewById(R.id.reviewerNameTv), rootView.findViewById(R.id.llFlow),
                rootView.findViewById(R.id.flowLayout), rootView.findViewById(R.id.channelLayout),
                rootView.findViewById(R.id.channelTv));
    }
}
