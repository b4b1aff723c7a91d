/*
 * Builds its layout in code: a fixed title view, then a vertical container, rows, that setListData
 * refills with two text views per account, a larger dark name above a grey description. Only the
 * rows are rebuilt, so the title is created once and stays.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;

import java.util.List;

/**
 * The head of a news search that shows the media accounts found: a title and, per account, its
 * name and description.
 */
public class SearchDgMediaHeadView extends LinearLayout {
    private final LinearLayout rows;

    public SearchDgMediaHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12dp turned into pixels, for example 24px at a density of 2.0; the bottom gets no
        // padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);
        TextView title = new TextView(context);
        title.setText("相关媒体号");
        title.setTextColor(Color.parseColor("#222222"));
        addView(title);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
    }

    /** Shows these accounts (and the head). */
    public void setListData(List<SubscribeBean> list) {
        setVisibility(VISIBLE);
        // Clears the previous accounts first, so a second call replaces them rather than
        // appending; list must not be null, and an empty list leaves only the title.
        rows.removeAllViews();
        for (SubscribeBean media : list) {
            TextView name = new TextView(getContext());
            name.setText(media.getName());
            name.setTextColor(Color.parseColor("#222222"));
            name.setTextSize(16);
            rows.addView(name);
            TextView description = new TextView(getContext());
            description.setText(media.getDescription());
            description.setTextColor(Color.parseColor("#999999"));
            rows.addView(description);
        }
    }
}
