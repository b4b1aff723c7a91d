// Stand-in for LRecyclerView's CustomRefreshHeader: only the members this app calls.
package com.github.jdsjlzx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pull-to-refresh row at the top of an LRecyclerView: an arrow while pulling, the refresh
 * animation while refreshing, and a status text. Its height is how far the list is pulled.
 */
public class CustomRefreshHeader extends LinearLayout {

    /** Color of the status text (0: the default text color). */
    public static int themeColor;
    /** Drawable shown while refreshing, an animation-list started for the time (0: none). */
    public static int animationRes;

    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    private final ImageView arrowView;
    private final ImageView progressView;
    private final TextView statusView;
    private final int refreshHeight;
    private int state = STATE_PULL;
    private ValueAnimator animator;

    public CustomRefreshHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        addView(arrowView, new LayoutParams((int) (24 * density), (int) (24 * density)));
        progressView = new ImageView(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams((int) (32 * density), (int) (32 * density)));
        statusView = new TextView(context);
        statusView.setPadding((int) (8 * density), 0, 0, 0);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_PULL);
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    /** How far the list is pulled, px. */
    public int getVisibleHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params == null ? 0 : params.height;
    }

    /** The finger pulled delta px further (negative: back up). */
    public void onMove(float delta) {
        if (state == STATE_REFRESHING || state == STATE_DONE) {
            return;
        }
        setVisibleHeight(Math.max(0, (int) (getVisibleHeight() + delta)));
        setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL);
    }

    /** The finger let go; true when that starts a refresh. */
    public boolean onRelease() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            animateHeightTo(refreshHeight);
            return true;
        }
        if (state != STATE_REFRESHING) {
            animateHeightTo(0);
        }
        return false;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** Shows "done" a moment, then closes. */
    public void refreshComplete() {
        setState(STATE_DONE);
        postDelayed(() -> {
            animateHeightTo(0);
            setState(STATE_PULL);
        }, 200);
    }

    private void setState(int state) {
        this.state = state;
        if (themeColor != 0) {
            statusView.setTextColor(themeColor);
        }
        boolean refreshing = state == STATE_REFRESHING;
        arrowView.setVisibility(refreshing || state == STATE_DONE ? GONE : VISIBLE);
        arrowView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        progressView.setVisibility(refreshing && animationRes != 0 ? VISIBLE : GONE);
        if (refreshing && animationRes != 0) {
            progressView.setImageResource(animationRes);
        }
        Drawable progress = progressView.getDrawable();
        if (progress instanceof AnimationDrawable) {
            if (refreshing) {
                ((AnimationDrawable) progress).start();
            } else {
                ((AnimationDrawable) progress).stop();
            }
        }
        statusView.setText(state == STATE_PULL ? "下拉刷新"
                : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新"
                : refreshing ? "正在刷新..." : "刷新完成");
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        setLayoutParams(params);
    }

    private void animateHeightTo(int height) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        animator.start();
    }
}
