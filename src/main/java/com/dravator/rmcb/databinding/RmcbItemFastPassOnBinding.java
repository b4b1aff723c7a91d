/*
 * Inflates one pass-on list row and keeps typed references to its root LinearLayout and to six
 * views found by id: an ImageView, a plain View and four TextViews. All inflate paths end in bind,
 * which does each lookup once, so row code uses the public fields.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.rmcb.R;

/** View binding of layout rmcb_item_fast_pass_on, as Gradle generates it. */
public final class RmcbItemFastPassOnBinding {
    private final LinearLayout rootView;
    public final ImageView ivTag;
    /**
     * Typed only as View, because the layout element behind v_line_bottom is used here without any
     * widget-specific type.
     */
    public final View vLineBottom;
    public final TextView tvTablename;
    public final TextView tvItemTitle;
    public final TextView tvTime;
    public final TextView tvDesc;

    private RmcbItemFastPassOnBinding(LinearLayout rootView, ImageView ivTag, View vLineBottom, TextView tvTablename, TextView tvItemTitle, TextView tvTime, TextView tvDesc) {
        this.rootView = rootView;
        this.ivTag = ivTag;
        this.vLineBottom = vLineBottom;
        this.tvTablename = tvTablename;
        this.tvItemTitle = tvItemTitle;
        this.tvTime = tvTime;
        this.tvDesc = tvDesc;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RmcbItemFastPassOnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RmcbItemFastPassOnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the optional addView afterwards needs a non-null parent, and
        // a list that adds rows itself needs attachToParent false.
        View root = inflater.inflate(R.layout.rmcb_item_fast_pass_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbItemFastPassOnBinding bind(View rootView) {
        // Each snake-case id maps to a camel-case field, for example tv_item_title to tvItemTitle;
        // a missing id leaves its field null, and the cast requires a LinearLayout root.
        return new RmcbItemFastPassOnBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_tag), rootView.findViewById(R.id.v_line_bottom), rootView.findViewById(R.id.tv_tablename), rootView.findViewById(R.id.tv_item_title), rootView.findViewById(R.id.tv_time), rootView.findViewById(R.id.tv_desc));
    }
}
