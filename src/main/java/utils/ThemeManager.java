package utils;

import android.content.Context;
import android.content.res.Configuration;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

import sg.AppContextProvider;

/**
 * Answers which text colours the current look needs: night (the system dark UI mode) and the
 * white themes, whose bars carry dark text.
 */
public class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return false;
        }
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** True for the blue-white and red-white themes, outside night mode. */
    public boolean isDarkTextTheme() {
        AppThemeInstance theme = AppThemeInstance.getInstance();
        return !isNightMode() && theme.getAppTheme() != null && theme.isWhiteTheme();
    }
}
