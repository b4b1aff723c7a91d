/*
 * Inflates the referrer-list layout and keeps typed references to its root LinearLayout and to
 * four views found by id: a LinearLayout, two RecyclerViews and a TextView. Every inflate path
 * ends in bind, which performs each lookup once, so callers use the public fields.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_activity_referrer_list, as Gradle generates it. */
public final class RmcbActivityReferrerListBinding {
    private final LinearLayout rootView;
    public final LinearLayout deptLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView selectRecyclerView;
    public final TextView confirmTv;

    private RmcbActivityReferrerListBinding(LinearLayout rootView, LinearLayout deptLayout, RecyclerView recyclerView, RecyclerView selectRecyclerView, TextView confirmTv) {
        this.rootView = rootView;
        this.deptLayout = deptLayout;
        this.recyclerView = recyclerView;
        this.selectRecyclerView = selectRecyclerView;
        this.confirmTv = confirmTv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbActivityReferrerListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached until
        // the caller places it.
        return inflate(inflater, null, false);
    }

    public static RmcbActivityReferrerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the optional addView afterwards requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.rmcb_activity_referrer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbActivityReferrerListBinding bind(View rootView) {
        // The root must be a LinearLayout for the cast to succeed, and each id missing from the
        // layout leaves its field null.
        return new RmcbActivityReferrerListBinding((LinearLayout) rootView, rootView.findViewById(R.id.deptLayout), rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.selectRecyclerView), rootView.findViewById(R.id.confirmTv));
    }
}
