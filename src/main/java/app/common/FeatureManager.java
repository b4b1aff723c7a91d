package app.common;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

/**
 * Holds the look the site config asks for: dark or light system-bar icons, and whether a timed
 * theme mode (blue, red, solemn) is in force, of which the solemn one greys the home screen.
 */
public class FeatureManager {

    private static final FeatureManager INSTANCE = new FeatureManager();

    private boolean statusBarDark;
    private boolean navigationBarDark;

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    /** true: the status bar gets dark icons and text (for light backgrounds). */
    public void setStatusBarDark(boolean dark) {
        statusBarDark = dark;
    }

    /** true: the navigation bar gets dark buttons (for light backgrounds). */
    public void setNavigationBarDark(boolean dark) {
        navigationBarDark = dark;
    }

    public void applyStatusBar(Window window) {
        if (window != null) {
            controller(window).setAppearanceLightStatusBars(statusBarDark);
        }
    }

    public void applyNavigationBar(Window window) {
        if (window != null) {
            controller(window).setAppearanceLightNavigationBars(navigationBarDark);
        }
    }

    /** Whether the site's timed theme mode is in force now (its time window is checked). */
    public boolean isFeatureEnabled() {
        return AppThemeInstance.getInstance().getDarkMode() != 0;
    }

    /** The solemn (grey) home mode, within its time window. */
    public boolean isGrayTheme() {
        return AppThemeInstance.getInstance().isSolemnHomeMode();
    }

    private static WindowInsetsControllerCompat controller(Window window) {
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }
}
