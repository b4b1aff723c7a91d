/*
 * Keeps the channel name text and delete image of an rmcb_layout_checked_channel row ready for
 * use. Inflation is always detached, then bind resolves both views once under the LinearLayout
 * root. A caller can also call bind directly on a row it already holds.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_checked_channel, as Gradle generates it. */
public final class RmcbLayoutCheckedChannelBinding {
    private final LinearLayout rootView;
    public final TextView channelNameTv;
    public final ImageView deleteIv;

    private RmcbLayoutCheckedChannelBinding(LinearLayout rootView, TextView channelNameTv, ImageView deleteIv) {
        this.rootView = rootView;
        this.channelNameTv = channelNameTv;
        this.deleteIv = deleteIv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so XML layout params on the root are not applied.
     */
    public static RmcbLayoutCheckedChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps it from attaching. The row joins parent only through
     * addView, which requires parent to be set whenever attachToParent is true.
     */
    public static RmcbLayoutCheckedChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_checked_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout makes the cast throw ClassCastException.
     */
    public static RmcbLayoutCheckedChannelBinding bind(View rootView) {
        return new RmcbLayoutCheckedChannelBinding((LinearLayout) rootView, rootView.findViewById(R.id.channelNameTv), rootView.findViewById(R.id.deleteIv));
    }
}
