/*
 * Carries two strings through the fragment's argument bundle and shows them in one centred text
 * view built in code, with no layout file.
 */
package com.dravator.basic.core.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A placeholder page for a tab whose content is not configured (or not in this build): it shows
 * the tab's name, and the second text under it when given.
 */
public class TestFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The strings go into the arguments rather than fields because the framework keeps and
     * restores a fragment's arguments when it recreates it.
     */
    public static TestFragment newInstance(String param1, String param2) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read behind a null check, so a fragment created without newInstance still
        // gets a view, with no text.
        String title = getArguments() == null ? null : getArguments().getString(ARG_PARAM1);
        String text = getArguments() == null ? null : getArguments().getString(ARG_PARAM2);
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(16);
        // The second line is added only when text is non-empty: ("A", "") shows A, and ("A", "B")
        // shows A above B.
        view.setText(TextUtils.isEmpty(text) ? title : title + "\n" + text);
        return view;
    }
}
