/*
 * Builds the issue reader in code. A 48dp bar holds an optional back arrow and the issue name, and
 * under it a vertically scrolling page image is loaded with Glide. Everything shown comes from the
 * arguments; the image is the only thing fetched. onBackPressed tells callers the reader has no
 * page history to walk.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dravator.basic.dao.model.response.paper.LastPeriodBean;

/**
 * The e-paper reader: the issue given as "lastPeriodBean" (its name over its page image), with a
 * back button when "SHOW_LEFT_BACK" is set.
 */
@Route(path = "/main/paperFragment")
public class ReadNewsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing bundle is replaced by an empty one, so the lookups below give null and false
        // instead of failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LastPeriodBean period = args.getParcelable("lastPeriodBean");
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels; at density 2.0 that is 24 px. It pads the bar's sides and the gap after
        // the arrow.
        int padding = (int) (12 * density);
        bar.setPadding(padding, 0, padding, 0);
        if (args.getBoolean("SHOW_LEFT_BACK")) {
            TextView back = new TextView(inflater.getContext());
            back.setText("<");
            back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            back.setTextColor(Color.BLACK);
            back.setPadding(0, 0, padding, 0);
            // Back leaves through the activity. The check covers a click that arrives after the
            // fragment is detached.
            back.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
            bar.addView(back);
        }
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        // A missing issue or an empty name shows the fixed default title.
        title.setText(period == null || TextUtils.isEmpty(period.getName()) ? "数字报" : period.getName());
        bar.addView(title);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        ScrollView scroll = new ScrollView(inflater.getContext());
        ImageView page = new ImageView(inflater.getContext());
        // The image keeps its aspect ratio at full width, so a tall page grows in height and the
        // scroll view lets the reader scroll down it.
        page.setAdjustViewBounds(true);
        scroll.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 hands all the space under the bar to the image.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (period != null && !TextUtils.isEmpty(period.getPeriodImg())) {
            // Loading through Glide with this fragment ties the load to the fragment's lifecycle.
            // With no image address the page stays blank.
            Glide.with(this).load(period.getPeriodImg()).into(page);
        }
        return root;
    }

    /** The reader keeps no history of its own: back always leaves it. */
    public boolean onBackPressed() {
        return false;
    }
}
