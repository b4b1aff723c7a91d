/*
 * Holds direct references to the views of layout activity_elder_edition_main: a search bar, a
 * refresh layout wrapping a list, a state layout and an enter button. inflate loads the layout
 * unattached, optionally adds it to the parent, then calls bind. bind fills the final fields by id
 * lookups on the root. The root must be a LinearLayout for bind's cast to succeed.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout activity_elder_edition_main, as Gradle generates it. */
public final class ActivityElderEditionMainBinding {
    /**
     * Kept private; callers get it through getRoot, for example as the activity's content view.
     */
    private final LinearLayout rootView;
    public final TextView ivSearchBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final EmptyLayout stateLayout;
    public final Button btEnter;

    private ActivityElderEditionMainBinding(LinearLayout rootView, TextView ivSearchBar, SmartRefreshLayout refreshLayout,
                                            RecyclerView recyclerView, EmptyLayout stateLayout, Button btEnter) {
        this.rootView = rootView;
        this.ivSearchBar = ivSearchBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.btEnter = btEnter;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityElderEditionMainBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes are dropped; the caller's
        // container then decides the root's size.
        return inflate(inflater, null, false);
    }

    public static ActivityElderEditionMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build the root's layout params; attaching happens
        // separately, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_elder_edition_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityElderEditionMainBinding bind(View rootView) {
        // Each id that the layout lacks leaves its field null without an error here; the first use
        // of that field then throws.
        return new ActivityElderEditionMainBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_search_bar),
                rootView.findViewById(R.id.refreshLayout),
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.stateLayout),
                rootView.findViewById(R.id.bt_enter));
    }
}
