package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px rounding to whole pixels, dimension values and the status bar height.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The dimension in sp, ready for TextView.setTextSize: an sp_16 dimen gives 16 whatever the
     * screen density.
     */
    public static float getDimension(Context context, int dimenRes) {
        Resources res = context.getResources();
        return res.getDimension(dimenRes) / res.getDisplayMetrics().scaledDensity;
    }

    /** The system status bar height in px, 0 when the system doesn't say. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
