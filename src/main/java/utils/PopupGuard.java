package utils;

import android.content.Context;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

import sg.AppContextProvider;

/**
 * Decides whether promotional pop-ups (stack cards) may show: not while the build is under store
 * review.
 */
public class PopupGuard {

    public static boolean isBlocked() {
        Context context = AppContextProvider.getContext();
        return context != null && AppThemeInstance.getInstance().isInOpenMarket(context);
    }
}
