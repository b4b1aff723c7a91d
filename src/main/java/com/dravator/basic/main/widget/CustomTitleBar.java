package com.dravator.basic.main.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.AccountManager;
import app.util.StatusBarUtils;

/**
 * The top bar of a main-screen tab, built from the footer's top-nav items of the app theme
 * (setTopNav):
 * <ul>
 * <li>rootLayout, the bar's content, from top to bottom: statusBarView, the status bar strip (as
 * tall as the status bar when the window draws behind it); the top-nav row; channelRow, the
 * channel row; the bottom line;</li>
 * <li>top-nav row: leftIcon, the left icon (the first icon item before the middle items); the
 * middle (search box, the top-middle tab strip, the pull-channel label); titleBox with titleText,
 * the centred title; the right icons (rightIcon, then the personal icon jxMeIcon, then more icons,
 * and moreLayout, which the variants show themselves);</li>
 * <li>channelRow: the channel tab strip (getMagicIndicatorContent) and the channel edit button
 * (extraView), shown by showChannelRow.</li>
 * </ul>
 * A tap on an item's view goes to the listener with that item.
 */
public class CustomTitleBar extends FrameLayout {

    /** Told which top-nav item was tapped. */
    public interface OnTopNavClickListener {
        void onTopNavClick(View view, NavListBean navListBean);
    }

    /** The bar's content (status strip, top-nav row, channel row, bottom line). */
    public final LinearLayout rootLayout;
    /** The status bar strip. */
    public final View statusBarView;
    /** The channel row. */
    public final LinearLayout channelRow;
    /** The centred title's box. */
    public final LinearLayout titleBox;
    /** The centred title. */
    public final TextView titleText;
    /** The left icon. */
    public final ImageView leftIcon;

    private final RelativeLayout navRow;
    private final LinearLayout rightIcons;
    private final ImageView rightIcon;
    private final ImageView jxMeIcon;
    private final FrameLayout moreLayout;
    private final ImageView moreIcon;
    private final LinearLayout titleContent;
    private final LinearLayout searchBar;
    private final ImageView searchIcon;
    private final TextView searchText;
    private final MagicIndicator navTopMiddle;
    private final TextView pullChannelView;
    private final MagicIndicator contentIndicator;
    private final ImageView extraView;
    private final View bottomLine;
    /** Icons past the first right icon, added for the current nav list. */
    private final List<ImageView> addedIcons = new ArrayList<>();

    private AppTheme appTheme;
    private OnTopNavClickListener listener;
    private boolean hasPullChannel;
    private NavListBean personalNav;
    private int contentColor = Color.DKGRAY;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_title_bar, this, true);
        rootLayout = findViewById(R.id.ll_title_bar_root);
        statusBarView = findViewById(R.id.v_title_bar_status);
        navRow = findViewById(R.id.rl_title_bar_nav);
        leftIcon = findViewById(R.id.iv_title_bar_left);
        rightIcons = findViewById(R.id.ll_title_bar_right);
        rightIcon = findViewById(R.id.iv_title_bar_right);
        jxMeIcon = findViewById(R.id.iv_title_bar_me);
        moreLayout = findViewById(R.id.fl_title_bar_more);
        moreIcon = findViewById(R.id.iv_title_bar_more);
        titleContent = findViewById(R.id.ll_title_bar_content);
        searchBar = findViewById(R.id.ll_title_bar_search);
        searchIcon = findViewById(R.id.iv_title_bar_search);
        searchText = findViewById(R.id.tv_title_bar_search);
        navTopMiddle = findViewById(R.id.mi_title_bar_middle);
        pullChannelView = findViewById(R.id.tv_title_bar_pull);
        titleBox = findViewById(R.id.ll_title_bar_title);
        titleText = findViewById(R.id.tv_title_bar_title);
        channelRow = findViewById(R.id.ll_title_bar_channel);
        contentIndicator = findViewById(R.id.mi_title_bar_content);
        extraView = findViewById(R.id.iv_title_bar_extra);
        bottomLine = findViewById(R.id.v_title_bar_line);
        searchIcon.setImageResource(R.drawable.shape_ui_title_bar_icon);
        moreIcon.setImageResource(R.drawable.shape_ui_title_bar_icon);
        channelRow.setBackgroundColor(Color.WHITE);
    }

    /** Builds the bar from the top-nav items of footer footIndex of the theme. */
    public void setTopNav(AppTheme appTheme, int footIndex, OnTopNavClickListener listener) {
        this.appTheme = appTheme;
        this.listener = listener;
        reset();
        applyColors(appTheme);
        boolean middleFound = false;
        boolean hasSearch = false;
        boolean hasLevel = false;
        FootListBean foot = footAt(appTheme, footIndex);
        for (NavListBean item : navList(foot)) {
            if (item == null || TextUtils.isEmpty(item.getToolType())) {
                continue;
            }
            AppTheme.ToolType type = toolType(item);
            if (type == AppTheme.ToolType.search) {
                hasSearch = true;
                middleFound = true;
                searchBar.setVisibility(VISIBLE);
                searchText.setText(TextUtils.isEmpty(item.getName())
                        ? getContext().getString(R.string.title_bar_search_hint) : item.getName());
                bindClick(searchBar, item);
            } else if (type == AppTheme.ToolType.channel) {
                middleFound = true;
                bindChannelItem(item, foot);
                hasLevel |= NavListBean.ChannelType.level.name().equals(item.getChannelType());
            } else if (type == AppTheme.ToolType.navCenter) {
                middleFound = true;
                showTitle(item.getName());
            } else if (type == AppTheme.ToolType.addChannel || type == AppTheme.ToolType.editChannel) {
                // the channel row's edit button (shown with the row by showChannelRow)
                bindClick(extraView, item);
                extraView.setImageResource(R.drawable.shape_ui_title_bar_icon);
                extraView.setColorFilter(ContextCompat.getColor(getContext(), R.color.ui_title_bar_icon));
            } else if (type == AppTheme.ToolType.personal) {
                personalNav = item;
                showIcon(jxMeIcon, item);
                updatePersonalIcon();
            } else if (!middleFound && leftIcon.getVisibility() != VISIBLE) {
                showIcon(leftIcon, item);
            } else if (rightIcon.getVisibility() != VISIBLE) {
                showIcon(rightIcon, item);
            } else {
                ImageView icon = new ImageView(getContext());
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightIcon.getLayoutParams().width,
                        rightIcon.getLayoutParams().height);
                params.leftMargin = params.rightMargin = dp(6);
                rightIcons.addView(icon, rightIcons.indexOfChild(moreLayout), params);
                addedIcons.add(icon);
                showIcon(icon, item);
            }
        }
        // the top-middle tab strip shares the middle with a search box only when a level channel asks for it
        navTopMiddle.setVisibility(hasSearch && !hasLevel ? GONE : VISIBLE);
    }

    /**
     * Shows the channel row for footer footIndex (its tabs go in getMagicIndicatorContent), with
     * the edit button when that footer's top nav has an add/edit channel item.
     */
    public void showChannelRow(int footIndex) {
        channelRow.setVisibility(VISIBLE);
        boolean hasEdit = false;
        for (NavListBean item : navList(footAt(appTheme, footIndex))) {
            AppTheme.ToolType type = item == null ? null : toolType(item);
            if (type == AppTheme.ToolType.addChannel || type == AppTheme.ToolType.editChannel) {
                hasEdit = true;
            }
        }
        extraView.setVisibility(hasEdit ? VISIBLE : GONE);
    }

    /** Login state changed: the personal icon shows the user's picture when logged in. */
    public void updatePersonalIcon() {
        if (personalNav == null) {
            return;
        }
        UserInfoBean user = AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getUserInfo() : null;
        if (user != null && !TextUtils.isEmpty(user.getHeadimg())) {
            jxMeIcon.clearColorFilter();
            Glide.with(getContext()).load(user.getHeadimg()).apply(RequestOptions.circleCropTransform()).into(jxMeIcon);
        } else {
            showIcon(jxMeIcon, personalNav);
        }
    }

    /** The page is paused: animated icons stop. */
    public void stopIconAnimations() {
        for (ImageView icon : icons()) {
            if (icon.getDrawable() instanceof Animatable) {
                ((Animatable) icon.getDrawable()).stop();
            }
        }
    }

    /** The page is resumed: animated icons play again. */
    public void startIconAnimations() {
        for (ImageView icon : icons()) {
            if (icon.getDrawable() instanceof Animatable) {
                ((Animatable) icon.getDrawable()).start();
            }
        }
    }

    /** Height of the top-nav row, dp; 0 hides it. */
    public void setTopHeight(int heightDp) {
        ViewGroup.LayoutParams params = navRow.getLayoutParams();
        params.height = dp(heightDp);
        navRow.setLayoutParams(params);
        navRow.setVisibility(heightDp > 0 ? VISIBLE : GONE);
    }

    /** The colour fills the whole bar (status strip, top-nav row, channel row). */
    @Override
    public void setBackgroundColor(int color) {
        if (statusBarView == null) {
            super.setBackgroundColor(color);
            return;
        }
        statusBarView.setBackgroundColor(color);
        navRow.setBackgroundColor(color);
        channelRow.setBackgroundColor(color);
    }

    /** The channel row's tab strip. */
    public MagicIndicator getMagicIndicatorContent() {
        return contentIndicator;
    }

    /** The tab strip in the middle of the top-nav row; asking for it shows it. */
    public MagicIndicator getMagicIndicatorNavTopMiddle() {
        navTopMiddle.setVisibility(VISIBLE);
        return navTopMiddle;
    }

    /** The pull-channel label, or null when the top nav has no pull channel item. */
    public TextView getPullChannelTV() {
        return hasPullChannel ? pullChannelView : null;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public ImageView getJxMeIcon() {
        return jxMeIcon;
    }

    public ImageView getMoreIcon() {
        return moreIcon;
    }

    public FrameLayout getMoreLayout() {
        return moreLayout;
    }

    public LinearLayout getSearchBar() {
        return searchBar;
    }

    public ImageView getSearchIcon() {
        return searchIcon;
    }

    public TextView getSearchText() {
        return searchText;
    }

    /** The top-nav row (a RelativeLayout that holds titleContent). */
    public RelativeLayout getIconContainer() {
        return navRow;
    }

    /** The middle of the top-nav row. */
    public LinearLayout getTitleContent() {
        return titleContent;
    }

    /** The channel row's edit button. */
    public ImageView getExtraView() {
        return extraView;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = drawsBehindStatusBar() ? StatusBarUtils.getStatusBarHeight(getContext()) : 0;
        statusBarView.setLayoutParams(params);
    }

    private void reset() {
        for (ImageView icon : addedIcons) {
            rightIcons.removeView(icon);
        }
        addedIcons.clear();
        for (View view : new View[]{leftIcon, rightIcon, jxMeIcon, searchBar, pullChannelView, titleBox, extraView}) {
            view.setVisibility(GONE);
            view.setOnClickListener(null);
        }
        hasPullChannel = false;
        personalNav = null;
    }

    private void bindChannelItem(NavListBean item, FootListBean foot) {
        String channelType = item.getChannelType();
        if (NavListBean.ChannelType.pull.name().equals(channelType)) {
            hasPullChannel = true;
            pullChannelView.setVisibility(VISIBLE);
            pullChannelView.setText(item.getName());
            bindClick(pullChannelView, item);
        } else if (NavListBean.ChannelType.title.name().equals(channelType)) {
            showTitle(foot != null ? foot.getName() : item.getName());
        }
    }

    private void showTitle(String title) {
        titleBox.setVisibility(VISIBLE);
        titleText.setText(title);
    }

    private void bindClick(View view, NavListBean item) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopNavClick(v, item);
            }
        });
    }

    /** The item's picture (the logo item falls back to the site logo) or a plain placeholder. */
    private void showIcon(ImageView view, NavListBean item) {
        view.setVisibility(VISIBLE);
        view.setContentDescription(TextUtils.isEmpty(item.getName()) || isUrl(item.getName())
                ? item.getToolType() : item.getName());
        String icon = item.getIcon();
        if (!isUrl(icon) && toolType(item) == AppTheme.ToolType.logo) {
            icon = AppThemeInstance.getInstance().getLogo();
        }
        if (isUrl(icon)) {
            view.clearColorFilter();
            Glide.with(getContext()).load(icon).into(view);
        } else {
            view.setImageResource(R.drawable.shape_ui_title_bar_icon);
            view.setColorFilter(contentColor);
        }
        bindClick(view, item);
    }

    /**
     * White themes get a white bar with dark content; the others a bar in the theme colour with
     * white content. The search box text takes the theme's search font colour when it has one.
     */
    private void applyColors(AppTheme appTheme) {
        String code = themeCode(appTheme);
        boolean whiteBar = code == null || code.endsWith("whitecolor");
        int barColor = whiteBar ? Color.WHITE : AppThemeInstance.getInstance().getThemeColor();
        contentColor = whiteBar ? ContextCompat.getColor(getContext(), R.color.ui_dialog_text) : Color.WHITE;
        statusBarView.setBackgroundColor(barColor);
        navRow.setBackgroundColor(barColor);
        channelRow.setBackgroundColor(Color.WHITE);
        titleText.setTextColor(contentColor);
        pullChannelView.setTextColor(contentColor);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setCornerRadius(dp(16));
        searchBg.setColor(ContextCompat.getColor(getContext(),
                whiteBar ? R.color.ui_title_bar_search_bg_light : R.color.ui_title_bar_search_bg));
        searchBar.setBackground(searchBg);
        int searchColor = parseColor(searchFontColor(appTheme), whiteBar ? Color.GRAY : Color.WHITE);
        searchText.setTextColor(searchColor);
        searchIcon.setColorFilter(searchColor);
    }

    private boolean drawsBehindStatusBar() {
        Activity activity = activityOf(getContext());
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        Window window = activity.getWindow();
        @SuppressWarnings("deprecation")
        boolean fullscreenLayout = (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        @SuppressWarnings("deprecation")
        boolean translucent = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        return fullscreenLayout || translucent;
    }

    private List<ImageView> icons() {
        List<ImageView> icons = new ArrayList<>(addedIcons);
        Collections.addAll(icons, leftIcon, rightIcon, jxMeIcon, moreIcon, searchIcon, extraView);
        return icons;
    }

    private static FootListBean footAt(AppTheme appTheme, int footIndex) {
        if (appTheme == null || appTheme.getFootList() == null || footIndex < 0 || footIndex >= appTheme.getFootList().size()) {
            return null;
        }
        return appTheme.getFootList().get(footIndex);
    }

    private static List<NavListBean> navList(FootListBean foot) {
        if (foot == null || foot.getTopNav() == null || foot.getTopNav().getNavList() == null) {
            return Collections.emptyList();
        }
        return foot.getTopNav().getNavList();
    }

    /** The item's tool type, null when it names none. */
    private static AppTheme.ToolType toolType(NavListBean item) {
        try {
            return AppTheme.ToolType.valueOf(item.getToolType());
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    private static String themeCode(AppTheme appTheme) {
        if (appTheme == null || appTheme.getStyle() == null || appTheme.getStyle().getThemeColor() == null) {
            return null;
        }
        return appTheme.getStyle().getThemeColor().getCode();
    }

    private static String searchFontColor(AppTheme appTheme) {
        if (appTheme == null || appTheme.getStyle() == null || appTheme.getStyle().getTopNav() == null) {
            return null;
        }
        return appTheme.getStyle().getTopNav().getSearchFontColor();
    }

    private static int parseColor(String value, int fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static boolean isUrl(String value) {
        return value != null && (value.startsWith("http://") || value.startsWith("https://"));
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
