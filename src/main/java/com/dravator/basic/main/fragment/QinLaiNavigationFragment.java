/*
 * Builds a white horizontal row with one text entry per non-null footer in the app theme's footer
 * list, each taking an equal share of the width. Tapping an entry routes to
 * NavigationHelper.MAIN_PATH and passes the entry's index as the tab position.
 */
package com.dravator.basic.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;

import java.util.List;

import app.util.NavigationHelper;

/**
 * The QinLai edition's quick navigation: one entry per section of the app (the theme's footer
 * entries); an entry opens the main screen on that section.
 */
public class QinLaiNavigationFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        AppTheme theme = AppThemeInstance.getInstance().getAppTheme();
        List<FootListBean> footers = theme == null ? null : theme.getFootList();
        // With no theme or no footer list, the row stays empty.
        if (footers == null) {
            return root;
        }
        // 10dp in pixels: at density 3.0 this is 30 px on each side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < footers.size(); i++) {
            FootListBean footer = footers.get(i);
            if (footer == null) {
                continue;
            }
            // This is the index in the full footer list, nulls included, so a tap names the same
            // section as the theme's list even when some entries are skipped.
            final int position = i;
            TextView entry = new TextView(inflater.getContext());
            entry.setText(footer.getName());
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            entry.setTextColor(Color.BLACK);
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(padding, padding, padding, padding);
            // If the target screen is already in the task, CLEAR_TOP with SINGLE_TOP closes the
            // screens above it and hands the intent to that instance instead of starting another.
            entry.setOnClickListener(v -> ARouter.getInstance().build(NavigationHelper.MAIN_PATH)
                    .withInt(NavigationHelper.EXTRA_TAB_POSITION, position)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(v.getContext()));
            // Width 0 with weight 1 gives every entry an equal share of the row.
            root.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return root;
    }
}
