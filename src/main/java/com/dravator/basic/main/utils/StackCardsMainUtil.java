package com.dravator.basic.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home page's stacked cards: a column of cards laid over the home page, each dismissed by a
 * tap. The card list has no source in this build, so {@link #load(Function1)} answers an empty
 * list and nothing is shown unless cards are passed to {@link #show(Context, ViewGroup, List)}.
 */
public class StackCardsMainUtil {
    public static final StackCardsMainUtil INSTANCE = new StackCardsMainUtil();

    private WeakReference<ViewGroup> homeRoot = new WeakReference<>(null);
    private WeakReference<View> shown = new WeakReference<>(null);

    /** Loads the cards and hands them to callback. */
    public void load(Function1<List, Unit> callback) {
        callback.invoke(new ArrayList<>());
    }

    /** The home page registers its root view as the place for the cards. */
    public void attachHomePage(Fragment homePage, ViewGroup root) {
        homeRoot = new WeakReference<>(root);
    }

    /** Lays the cards over the home page (or over root when no home page is registered). */
    public void show(Context context, ViewGroup root, List cards) {
        if (cards == null || cards.isEmpty()) {
            return;
        }
        ViewGroup host = homeRoot.get() != null ? homeRoot.get() : root;
        if (host == null) {
            return;
        }
        View old = shown.get();
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        final LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (Object card : cards) {
            TextView cardView = new TextView(context);
            cardView.setText(String.valueOf(card));
            cardView.setTextColor(Color.BLACK);
            cardView.setBackgroundColor(Color.WHITE);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            cardView.setPadding(padding, padding, padding, padding);
            cardView.setOnClickListener(v -> {
                column.removeView(v);
                if (column.getChildCount() == 0 && column.getParent() instanceof ViewGroup) {
                    ((ViewGroup) column.getParent()).removeView(column);
                }
            });
            column.addView(cardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        host.addView(column, params);
        shown = new WeakReference<>(column);
    }

    /** The page is left: the cards are hidden. */
    public void onPause() {
        View view = shown.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The page is back: the cards show again. */
    public void onResume() {
        View view = shown.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
