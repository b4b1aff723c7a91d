/*
 * Inflates one channel-choice row and keeps its root LinearLayout, one TextView and two ImageViews
 * found by id. Every inflate path ends in bind, which looks each view up once.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_item_choose_channel, as Gradle generates it. */
public final class RmcbItemChooseChannelBinding {
    private final LinearLayout rootView;
    public final TextView tvName;
    public final ImageView ivArrow;
    public final ImageView ivCheck;

    private RmcbItemChooseChannelBinding(LinearLayout rootView, TextView tvName, ImageView ivArrow,
                                         ImageView ivCheck) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.ivArrow = ivArrow;
        this.ivCheck = ivCheck;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbItemChooseChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RmcbItemChooseChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached so that bind gets the row root; with a list as parent,
        // attachToParent must stay false, because the list adds the row itself.
        View root = inflater.inflate(R.layout.rmcb_item_choose_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbItemChooseChannelBinding bind(View rootView) {
        // Snake-case ids back the camel-case fields, for example iv_arrow for ivArrow; an absent
        // id leaves its field null, and the root must be a LinearLayout for the cast.
        return new RmcbItemChooseChannelBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_name),
                rootView.findViewById(R.id.iv_arrow),
                rootView.findViewById(R.id.iv_check));
    }
}
