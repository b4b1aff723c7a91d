package com.dravator.basic.main;

import android.text.TextUtils;

import com.dravator.basic.dao.model.response.config.AppTheme;

/**
 * Helpers that read the app theme (AppTheme) for the start screens.
 */
public class ThemeUtils {

    /**
     * True when the theme names a home page background picture (hpbUrl), so the splash can fetch
     * it into the image cache before the home page shows it.
     */
    public static boolean shouldPreloadHpb(AppTheme appTheme) {
        return appTheme != null && !TextUtils.isEmpty(appTheme.getHpbUrl());
    }
}
