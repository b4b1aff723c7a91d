/*
 * Reads and writes the night-mode flag as one boolean preference under KEY_NIGHT_MODE, using the
 * context the caller passes.
 */
package nightmode;

import android.content.Context;

import utils.PrefUtils;

/**
 * The user's night-mode choice, kept in the app's settings.
 */
public class NightModeUtils {
    public static final String KEY_NIGHT_MODE = "NIGHT_MODE";

    public static boolean isNightMode(Context context) {
        return PrefUtils.getBoolean(context, KEY_NIGHT_MODE);
    }

    public static void setNightMode(Context context, boolean nightMode) {
        PrefUtils.putBoolean(context, KEY_NIGHT_MODE, nightMode);
    }
}
