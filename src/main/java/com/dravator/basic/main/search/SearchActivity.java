/*
 * Runs a keyword search and shows the results in the fl_search_result container. A keyword is
 * submitted from the keyboard's search action or from the search button. selectTab recolours the
 * tab row and, once a keyword exists, replaces the results with the page for that tab. The tab
 * index and searchKey together decide the page, and createResults maps the index to a page type.
 * channelId from the intent goes to the news and program pages.
 */
package com.dravator.basic.main.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.main.R;
import com.dravator.basic.main.search.fragment.ClassifySearchShortVideoFragment;

import app.search.SearchNewsFragment;
import app.search.SearchProgramFragment;
import app.util.PageInfoFactory;

/**
 * The search screen (NavigationHelper.SEARCH_PATH): a keyword field and, once a keyword is
 * submitted, the results of the chosen tab: news (of every channel), programs, short videos.
 */
@Route(path = "/main/searchActivity")
public class SearchActivity extends AppCompatActivity {
    /** The result tabs, in order. */
    static final String[] TABS = {"新闻", "节目", "短视频"};

    public EditText keywordView;
    public LinearLayout tabsView;
    public String channelId;
    /** The keyword last submitted (null before the first). */
    public String searchKey;
    /**
     * Index into TABS of the selected tab; onCreate sets it to 0.
     */
    public int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        channelId = getIntent().getStringExtra("channelId");
        keywordView = findViewById(R.id.et_search);
        tabsView = findViewById(R.id.ll_search_tabs);
        keywordView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the action, so the keyboard does not handle it as well.
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            TextView tabView = new TextView(this);
            tabView.setText(TABS[i]);
            tabView.setGravity(Gravity.CENTER);
            // Raw pixels, not dp.
            tabView.setPadding(0, 24, 0, 24);
            tabView.setOnClickListener(v -> selectTab(index));
            tabsView.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Picks the first tab. searchKey is still null here, so no results page is made yet.
        selectTab(0);
    }

    /** Shows the results of the field's keyword in the current tab. */
    public void search() {
        // An empty field gives an empty string, not null, so a blank search still shows result
        // pages.
        searchKey = keywordView.getText().toString();
        // Each submission is reported before its results are shown.
        PageInfoFactory.reportSearch(searchKey);
        showResults();
    }

    public void selectTab(int index) {
        tab = index;
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            ((TextView) tabsView.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#D32F2F") : Color.parseColor("#666666"));
        }
        // Before the first search, a tab change only recolours the tabs.
        if (searchKey != null) {
            showResults();
        }
    }

    private void showResults() {
        // Each call puts a new page in place of the old one, and commitNow applies the change at
        // once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_search_result, createResults(tab, searchKey))
                .commitNow();
    }

    /** The result page of a tab for key. */
    public Fragment createResults(int index, String key) {
        // 0 is news, 2 is short videos, and 1 or any other index is programs.
        switch (index) {
            case 0:
                return SearchNewsFragment.newInstanceWithId(channelId, key, null);
            case 2:
                return ClassifySearchShortVideoFragment.newInstance(key);
            default:
                return SearchProgramFragment.newInstance(channelId, key, null);
        }
    }

    /** The result page gets the back press first. */
    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_search_result);
        // A result page that handles the press keeps the screen open; otherwise the activity's
        // default back runs.
        if (!(page instanceof BaseFragment) || !((BaseFragment) page).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
