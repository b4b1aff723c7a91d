/*
 * Builds the bar in code: a back icon, a title that takes the leftover width, and a capsule row of
 * share, home and close icons, each in a 44dp square. setAppBean fills the title and gives home
 * and share their data, and setCapsuleStyle recolours the parts and shows or hides them. Home and
 * close are handled inside the bar; back and share report to listeners the caller sets.
 */
package com.dravator.basic.core.widget.web.miniprogram;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The title bar of a mini-program page: back, the title, and the capsule on the right (share,
 * home, close). Capsule style 1 is light icons on a dark page, any other style dark icons.
 */
public class MiniProgramNavBar extends LinearLayout {
    /** Mini-program shares carry this type (their icon and introduction go with them). */
    public static final int SHARE_TYPE_MINI_PROGRAM = 55;

    private final ImageView back;
    private final TextView title;
    private final LinearLayout rightContainer;
    private final ImageView share;
    private final ImageView home;
    private final ImageView close;
    private AppBean appBean;
    private Function1<String, Unit> homeClickListener;

    public MiniProgramNavBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 44dp in pixels, used both as the bar's minimum height and as the side of each icon's
        // square.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        back = icon(R.drawable.ic_back_black);
        addView(back, new LayoutParams(height, height));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightContainer = new LinearLayout(context);
        share = icon(R.drawable.ic_more_black);
        // Gives the share icon a resource id so it can be found by id elsewhere in the view tree.
        share.setId(R.id.rightMore);
        home = icon(R.drawable.ic_home_black);
        close = icon(R.drawable.icon_close_black);
        rightContainer.addView(share, new LayoutParams(height, height));
        rightContainer.addView(home, new LayoutParams(height, height));
        rightContainer.addView(close, new LayoutParams(height, height));
        addView(rightContainer);
        home.setOnClickListener(v -> {
            // Home does nothing until both a listener and an app are set; it passes the app's home
            // address, such as "App-news#/".
            if (homeClickListener != null && appBean != null) {
                homeClickListener.invoke(appBean.getHomeUrl());
            }
        });
        close.setOnClickListener(v -> {
            // The tap finishes the page only when the bar's context is an Activity itself; with
            // any other context it does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    private ImageView icon(int resId) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        view.setScaleType(ImageView.ScaleType.CENTER);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBackVisibility(int visibility) {
        back.setVisibility(visibility);
    }

    public void setBackClickListener(Function0<Unit> listener) {
        back.setOnClickListener(v -> listener.invoke());
    }

    public void setHomeClickListener(Function1<String, Unit> listener) {
        homeClickListener = listener;
    }

    public void setShareClickListener(Function1<View, Unit> listener) {
        // The listener receives the tapped share icon.
        share.setOnClickListener(listener::invoke);
    }

    public void setAppBean(AppBean bean) {
        appBean = bean;
        // bean must not be null; its name replaces any title set earlier through setTitle.
        title.setText(bean.getName());
    }

    public AppBean getAppBean() {
        return appBean;
    }

    /** The mini program's share: its name, icon and first page. */
    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        // The type is set even with no app; without one the other share fields stay unset.
        info.type = SHARE_TYPE_MINI_PROGRAM;
        if (appBean != null) {
            info.shareTitle = appBean.getName();
            info.sharePic = appBean.getIcon();
            info.shareUrl = appBean.getHomeUrl();
            info.miniIcon = appBean.getIcon();
            info.miniIntroduction = appBean.getName();
        }
        return info;
    }

    public void setCapsuleStyle(int style, boolean hideCapsule, boolean hideClose, boolean hideShare, boolean disableShare) {
        // Style 1 tints the four icons and the title white; 0, 2 or any other value tints them
        // black.
        int tint = style == 1 ? Color.WHITE : Color.BLACK;
        for (ImageView view : new ImageView[]{back, share, home, close}) {
            view.setColorFilter(tint);
        }
        title.setTextColor(tint);
        // hideCapsule hides the whole row, which overrides hideClose and hideShare, and home has
        // no flag of its own. disableShare keeps share visible but unclickable, at 40% opacity.
        rightContainer.setVisibility(hideCapsule ? GONE : VISIBLE);
        close.setVisibility(hideClose ? GONE : VISIBLE);
        share.setVisibility(hideShare ? GONE : VISIBLE);
        share.setEnabled(!disableShare);
        share.setAlpha(disableShare ? 0.4f : 1f);
    }

    /** The capsule (the page lays out its own buttons clear of it). */
    public View getRightContainer() {
        return rightContainer;
    }
}
