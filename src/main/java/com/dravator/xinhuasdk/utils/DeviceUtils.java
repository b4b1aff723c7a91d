package com.dravator.xinhuasdk.utils;

import android.content.Context;

/** Screen measures. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** dp to pixels on this screen. */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
