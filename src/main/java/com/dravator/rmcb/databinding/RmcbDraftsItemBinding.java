/*
 * Inflates one drafts-list row and keeps typed references to its root LinearLayout and to four
 * views found by id: a LinearLayout and three TextViews. All inflate paths finish in bind, which
 * looks each view up once, so row code reads the public fields.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_drafts_item, as Gradle generates it. */
public final class RmcbDraftsItemBinding {
    private final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final TextView tvManusTitle;
    public final TextView tvCreateTime;
    public final TextView btnDelete;

    private RmcbDraftsItemBinding(LinearLayout rootView, LinearLayout contentLayout, TextView tvManusTitle,
                                  TextView tvCreateTime, TextView btnDelete) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tvManusTitle = tvManusTitle;
        this.tvCreateTime = tvCreateTime;
        this.btnDelete = btnDelete;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbDraftsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RmcbDraftsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets a list parent supply layout params while the list adds the row
        // itself; RecyclerView requires attachToParent to be false, because a view that already
        // has a parent cannot be added again.
        View root = inflater.inflate(R.layout.rmcb_drafts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbDraftsItemBinding bind(View rootView) {
        // The root must be a LinearLayout for the cast, and an id absent from the row layout
        // leaves its field null.
        return new RmcbDraftsItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.contentLayout),
                rootView.findViewById(R.id.tvManusTitle),
                rootView.findViewById(R.id.tvCreateTime),
                rootView.findViewById(R.id.btnDelete));
    }
}
