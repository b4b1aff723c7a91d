/*
 * Inflates the channel-select layout and holds typed references to its root LinearLayout and to
 * five views found by id: three RecyclerViews, a LinearLayout and a TextView. Both inflate
 * overloads end in bind, which does every lookup once, so callers read the public fields instead
 * of calling findViewById again.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_activity_channel_select2, as Gradle generates it. */
public final class RmcbActivityChannelSelect2Binding {
    private final LinearLayout rootView;
    public final RecyclerView stepRecyclerView;
    public final RecyclerView recyclerView;
    public final LinearLayout selectLayout;
    public final RecyclerView selectRecyclerView;
    public final TextView confirmTv;

    private RmcbActivityChannelSelect2Binding(LinearLayout rootView, RecyclerView stepRecyclerView, RecyclerView recyclerView, LinearLayout selectLayout, RecyclerView selectRecyclerView, TextView confirmTv) {
        this.rootView = rootView;
        this.stepRecyclerView = stepRecyclerView;
        this.recyclerView = recyclerView;
        this.selectLayout = selectLayout;
        this.selectRecyclerView = selectRecyclerView;
        this.confirmTv = confirmTv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbActivityChannelSelect2Binding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and the caller must
        // place it, for example as an activity's content view.
        return inflate(inflater, null, false);
    }

    public static RmcbActivityChannelSelect2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so bind always gets the layout's
        // own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.rmcb_activity_channel_select2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbActivityChannelSelect2Binding bind(View rootView) {
        // The root is cast to LinearLayout, so the layout's top element must be one; an id missing
        // from the layout leaves its field null, because findViewById returns null.
        return new RmcbActivityChannelSelect2Binding((LinearLayout) rootView, rootView.findViewById(R.id.stepRecyclerView), rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.selectLayout), rootView.findViewById(R.id.selectRecyclerView), rootView.findViewById(R.id.confirmTv));
    }
}
