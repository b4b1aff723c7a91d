/*
 * Builds a vertical head with a title above a RecyclerView of found programs. setListData fills
 * the adapter and shows the head. A tap on a row packs that program, plus a copy of every listed
 * program, into a Bundle and navigates to the VOD detail route.
 */
package com.dravator.basic.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.rtf.VodProgramBean;

import java.util.ArrayList;
import java.util.List;

import app.search.adapter.SearchProgramAdapter;
import app.util.NavigationHelper;

/**
 * The head of a news search that shows the programs found: a title and the programs, each
 * opening its VOD detail with the shown programs as its list.
 */
public class SearchProgramHeadView extends LinearLayout {
    private final SearchProgramAdapter adapter;

    public SearchProgramHeadView(Context context, String searchKey) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("相关节目");
        title.setTextColor(Color.parseColor("#222222"));
        // 12 dp in pixels, truncated: at density 3 that is 36 px. The bottom stays 0 so the list
        // follows the title directly.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, 0);
        addView(title);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        adapter = new SearchProgramAdapter(searchKey);
        // The position is resolved against the adapter at tap time, so the row's current item is
        // the one opened.
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows these programs (and the head). */
    public void setListData(List<VodProgramBean> list) {
        // Set here so a head hidden while empty shows again once results arrive.
        setVisibility(VISIBLE);
        adapter.setList(list);
    }

    private void open(VodProgramBean program) {
        Bundle b = new Bundle();
        b.putString("programId", program.getProgramId());
        b.putString("PID", program.getId());
        b.putString("share_url", program.getShareUrl());
        b.putString("snippetId", program.getId());
        // Program type 1 is sent as 0 and every other type as 1; for example, type 2 becomes 1.
        b.putInt("type", program.getType() == 1 ? 0 : 1);
        // putParcelableArrayList needs an ArrayList, so the adapter's current data is copied into
        // one. The detail screen receives every shown program, not only the tapped one.
        b.putParcelableArrayList("KEY_DATA", new ArrayList<>(adapter.getData()));
        NavigationHelper.navigate("/rft/RftVodDetailHaveCommentActivity", b);
    }
}
