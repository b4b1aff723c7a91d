/*
 * Gives field access to the channel name text and the "more" image of an rmcb_layout_channel_item2
 * row. Both inflate paths inflate detached and finish in bind. bind casts the root to LinearLayout
 * and resolves both ids once.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_layout_channel_item2, as Gradle generates it. */
public final class RmcbLayoutChannelItem2Binding {
    private final LinearLayout rootView;
    public final TextView channelNameTv;
    public final ImageView moreIv;

    private RmcbLayoutChannelItem2Binding(LinearLayout rootView, TextView channelNameTv, ImageView moreIv) {
        this.rootView = rootView;
        this.channelNameTv = channelNameTv;
        this.moreIv = moreIv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a row with no container, so no layout params come from a parent.
     */
    public static RmcbLayoutChannelItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the row, so it cannot be added twice. When asked, addView
     * appends it as parent's last child, which needs a non-null parent.
     */
    public static RmcbLayoutChannelItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rmcb_layout_channel_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById runs once here; callers then reuse the stored views.
     */
    public static RmcbLayoutChannelItem2Binding bind(View rootView) {
        return new RmcbLayoutChannelItem2Binding((LinearLayout) rootView, rootView.findViewById(R.id.channelNameTv), rootView.findViewById(R.id.moreIv));
    }
}
