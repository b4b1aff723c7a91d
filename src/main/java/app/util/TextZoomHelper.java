/*
 * Sets a WebView's text zoom percentage from a size index, an optional aging mode and the system
 * font scale.
 */
package app.util;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import app.config.AppVariant;

import utils.PrefUtils;

/**
 * 根据 index 设置 WebView 的字体缩放
 */
public class TextZoomHelper {
    /**
     * 根据index位置设置字体大小
     * @param index 位置
     * @param webView 要设置的 WebView
     * @param context context
     */
    public static void applyTextZoom(int index, WebView webView, Context context) {
        if (webView == null || context == null) return;

        float scale = context.getResources().getConfiguration().fontScale;
        int standardSize;
        // 适老版本
        boolean isAging = AppVariant.isAgingSupported() && PrefUtils.getBoolean(context, "KEY_AGING_VERSION", false);

        // Indexes 1 to 4 step up in size, with the aging table larger at each step; any other
        // index gives 100.
        switch (index) {
            case 1:
                standardSize = isAging ? 100 : 94;
                break;
            case 2:
                standardSize = isAging ? 110 : 100;
                break;
            case 3:
                standardSize = isAging ? 120 : 106;
                break;
            case 4:
                standardSize = isAging ? 130 : 115;
                break;
            default:
                standardSize = 100;
                break;

        }
        //textZoom的取值范围是50-200。
        int setSize = (int) (standardSize * scale);
        // The product is truncated, then clamped: index 3 without aging at font scale 1.3 gives
        // 106 × 1.3 = 137.8, so 137; aging index 4 at scale 1.6 gives 208, clamped to 200.
        int minSize = 50;
        int maxSize = 200;
        if (setSize > maxSize) {
            setSize = maxSize;
        } else if (setSize < minSize) {
            setSize = minSize;
        }
        webView.getSettings().setTextZoom(setSize);
    }
}
