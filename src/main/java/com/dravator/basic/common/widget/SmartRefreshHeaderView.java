/*
 * Builds a classic SmartRefreshLayout header in code rather than from XML. The constructor fills
 * the base class's arrow, spinner and title fields with its own views. onStateChanged and onFinish
 * then change the text and turn or hide the arrow as the refresh layout moves through its states.
 * The static themeColor is read once per construction, so changing it later leaves existing
 * headers as they are.
 */
package com.dravator.basic.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.basic.common.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The pull-to-refresh header of the news lists (a SmartRefreshLayout classic header: an arrow
 * while pulling, a spinner while refreshing, and a status text), in the app's theme colour.
 */
public class SmartRefreshHeaderView extends ClassicsAbstract<SmartRefreshHeaderView> implements RefreshHeader {

    /** Colour of the status text, arrow and spinner of headers created from now on (0: default grey). */
    public static int themeColor;

    public SmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public SmartRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp turned into pixels: on a 3.0 density screen the icons are 60 px square,
        // the text gap is 30 px and the header is at least 180 px tall.
        int iconSize = Math.round(20 * density);

        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        center.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout icons = new FrameLayout(context);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mArrowDrawable = new ArrowDrawable();
        mProgressDrawable = new ProgressDrawable();
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressView.setImageDrawable(mProgressDrawable);
        // Arrow and spinner share one frame slot of the same size, and the spinner starts hidden
        // so only the arrow shows while pulling.
        mProgressView.setVisibility(GONE);
        icons.addView(mArrowView, new FrameLayout.LayoutParams(iconSize, iconSize));
        icons.addView(mProgressView, new FrameLayout.LayoutParams(iconSize, iconSize));
        center.addView(icons);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setText(R.string.refresh_header_pulling);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = Math.round(10 * density);
        center.addView(mTitleText, textParams);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // addRule exists only on RelativeLayout's params, so LayoutParams here resolves to the
        // kind the inherited layout uses.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);
        setMinimumHeight(Math.round(60 * density));

        // A value of 0 counts as unset and falls back to grey.
        setAccentColor(themeColor != 0 ? themeColor : Color.GRAY);
    }

    /** Colour of the status text. */
    public void setStatusTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    /** Colour of the refreshing spinner and the pull arrow. */
    public void setProgressColor(int color) {
        mProgressDrawable.setColor(color);
        // Changing a drawable's colour does not redraw its ImageView by itself, so each view is
        // invalidated for its drawable.
        mProgressView.invalidateDrawable(mProgressDrawable);
        mArrowDrawable.setColor(color);
        mArrowView.invalidateDrawable(mArrowDrawable);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(R.string.refresh_header_pulling);
                mArrowView.setVisibility(VISIBLE);
                // Turning back to 0° undoes the 180° turn of ReleaseToRefresh when the user pulls
                // back up before letting go.
                mArrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(R.string.refresh_header_release);
                mArrowView.animate().rotation(180);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText(R.string.refresh_header_refreshing);
                // The arrow stays hidden until the state returns to None or pulling.
                mArrowView.setVisibility(GONE);
                break;
            // Other states keep the current text and arrow.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The result text is set before the base onFinish runs, and its returned value, the delay
        // in ms before the header closes, is passed on unchanged.
        mTitleText.setText(success ? R.string.refresh_header_finish : R.string.refresh_header_failed);
        return super.onFinish(layout, success);
    }
}
