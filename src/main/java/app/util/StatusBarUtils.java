package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dravator.basic.main.R;

/**
 * Status bar and navigation bar helpers: bar colours, light or dark icons, drawing behind the
 * status bar, and room for it on views that sit under it.
 * <p>
 * Two naming pairs exist for the icons, named after the look they give:
 * setLightMode/setDarkMode name the bar (light bar with dark icons / dark bar with light icons),
 * setDarkStatusBar/setLightStatusBar name the icons (dark icons / light icons).
 */
@SuppressWarnings("deprecation")
public class StatusBarUtils {

    /** Tag keys holding a view's own top padding / margin before the status bar was added. */
    private static final int TAG_TOP_PADDING = R.id.tag_status_bar_padding;
    private static final int TAG_TOP_MARGIN = R.id.tag_status_bar_margin;

    /** The status bar height in px (24dp when the system doesn't say). */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = res.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return Math.round(24 * res.getDisplayMetrics().density);
    }

    /** Light status bar: dark icons. */
    public static void setLightMode(Activity activity) {
        setStatusBarIconsDark(activity, true);
    }

    /** Light status bar (dark icons) for the window that holds the view. */
    public static void setLightMode(View view) {
        if (view != null) {
            setUiFlag(view.getRootView(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
        }
    }

    /** Dark status bar: light icons. */
    public static void setDarkMode(Activity activity) {
        setStatusBarIconsDark(activity, false);
    }

    /** Dark status bar (light icons) for the window that holds the view. */
    public static void setDarkMode(View view) {
        if (view != null) {
            setUiFlag(view.getRootView(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
        }
    }

    /** Dark icons on the status bar. */
    public static void setDarkStatusBar(Activity activity) {
        setStatusBarIconsDark(activity, true);
    }

    /** Light icons on the status bar. */
    public static void setLightStatusBar(Activity activity) {
        setStatusBarIconsDark(activity, false);
    }

    /** Light (white) content on the status bar, for a coloured bar. */
    public static void setStatusBarLightContent(Activity activity) {
        setStatusBarIconsDark(activity, false);
    }

    public static void setColor(Activity activity, int color) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** Dark navigation bar with light buttons. */
    public static void setNavigationBarDark(Activity activity) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(Color.BLACK);
        setUiFlag(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false);
    }

    /** White navigation bar with dark buttons. */
    public static void setNavigationBarLight(Activity activity) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(Color.WHITE);
        setUiFlag(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true);
    }

    /** The content is laid out behind a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** Immersive start for a page that fits its own views under the status bar (fitStatusBar). */
    public static void initStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** The home header mode: transparent status bar over the header, with light icons. */
    public static void setStatusBarMode(Activity activity) {
        setTransparentStatusBar(activity);
        setStatusBarIconsDark(activity, false);
    }

    /** The view gets room for the status bar as top padding (once, however often called). */
    public static void fitStatusBar(Activity activity, View view) {
        if (activity != null) {
            applyStatusBarPadding(activity, view);
        }
    }

    /** Takes back the room that fitStatusBar gave the view. */
    public static void clearStatusBarFit(Activity activity, View view) {
        if (view == null) {
            return;
        }
        Object original = view.getTag(TAG_TOP_PADDING);
        if (original instanceof Integer) {
            view.setPadding(view.getPaddingLeft(), (Integer) original, view.getPaddingRight(), view.getPaddingBottom());
            view.setTag(TAG_TOP_PADDING, null);
        }
    }

    /** Top padding = the view's own top padding + the status bar height (not added twice). */
    public static void applyStatusBarPadding(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        Object original = view.getTag(TAG_TOP_PADDING);
        int top = original instanceof Integer ? (Integer) original : view.getPaddingTop();
        view.setTag(TAG_TOP_PADDING, top);
        view.setPadding(view.getPaddingLeft(), top + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Top margin = the view's own top margin + the status bar height (not added twice). */
    public static void applyStatusBarMargin(Context context, View view) {
        if (context == null || view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        Object original = view.getTag(TAG_TOP_MARGIN);
        int top = original instanceof Integer ? (Integer) original : params.topMargin;
        view.setTag(TAG_TOP_MARGIN, top);
        params.topMargin = top + getStatusBarHeight(context);
        view.setLayoutParams(params);
    }

    private static void setStatusBarIconsDark(Activity activity, boolean dark) {
        Window window = windowOf(activity);
        if (window != null) {
            setUiFlag(window.getDecorView(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark);
        }
    }

    /** Turns one system UI flag on or off on the window's root view (the decor view). */
    private static void setUiFlag(View root, int flag, boolean on) {
        int flags = root.getSystemUiVisibility();
        root.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    private static Window windowOf(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }
}
