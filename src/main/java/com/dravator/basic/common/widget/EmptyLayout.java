package com.dravator.basic.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravator.basic.common.R;

/**
 * The loading / error / empty state laid over a page. setErrorType picks the state:
 * NETWORK_ERROR (tap to retry), NETWORK_LOADING (spinner), HIDE_LAYOUT (gone), NODATA (tap to
 * reload), LIVE_LOADING (only the picture, which the caller fills), STATIC_LOADING (a still
 * loading text). Taps reach the layout click listener only in the error and empty states.
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA = 9;
    public static final int LIVE_LOADING = 24;
    public static final int STATIC_LOADING = 25;

    /** The app theme colour as an ARGB string (e.g. "#ffd81e06"), for the spinner; null: default. */
    public static String themeColor;

    private final ImageView img;
    private final ProgressBar progressBar;
    private final TextView textView;
    private int errorState = HIDE_LAYOUT;
    private View.OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        img = findViewById(R.id.iv_empty_img);
        progressBar = findViewById(R.id.pb_empty_loading);
        textView = findViewById(R.id.tv_empty_text);
        setOnClickListener(v -> {
            if (layoutClickListener != null && isTappableState(errorState)) {
                layoutClickListener.onClick(v);
            }
        });
        setVisibility(GONE);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.layoutClickListener = listener;
    }

    public void setErrorType(int type) {
        errorState = type;
        img.setVisibility(type == LIVE_LOADING ? VISIBLE : GONE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        textView.setVisibility(type == LIVE_LOADING ? GONE : VISIBLE);
        switch (type) {
            case HIDE_LAYOUT:
                setVisibility(GONE);
                return;
            case NETWORK_ERROR:
                textView.setText(R.string.empty_network_error);
                break;
            case NETWORK_LOADING:
                tintProgress();
                textView.setText(R.string.empty_loading);
                break;
            case STATIC_LOADING:
                textView.setText(R.string.empty_loading);
                break;
            case LIVE_LOADING:
                break;
            default:
                textView.setText(R.string.empty_no_data);
                break;
        }
        setVisibility(VISIBLE);
    }

    /** Shows the state of type with the given message instead of its own text. */
    public void showError(int type, String message) {
        setErrorType(type);
        if (type != HIDE_LAYOUT && !TextUtils.isEmpty(message)) {
            textView.setVisibility(VISIBLE);
            textView.setText(message);
        }
    }

    /** Hides the layout: the content shows. */
    public void showContent() {
        setErrorType(HIDE_LAYOUT);
    }

    public void showEmpty() {
        setErrorType(NODATA);
    }

    public void showLoading() {
        setErrorType(NETWORK_LOADING);
    }

    /** The state last set with setErrorType. */
    public int getErrorState() {
        return errorState;
    }

    /** The picture of the state (shown in LIVE_LOADING). */
    public ImageView getImg() {
        return img;
    }

    /** The error and empty states: everything but the loading ones and hidden. */
    private static boolean isTappableState(int type) {
        return type != NETWORK_LOADING && type != STATIC_LOADING && type != LIVE_LOADING && type != HIDE_LAYOUT;
    }

    private void tintProgress() {
        if (TextUtils.isEmpty(themeColor)) {
            return;
        }
        try {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        } catch (IllegalArgumentException e) {
            progressBar.setIndeterminateTintList(null);
        }
    }
}
