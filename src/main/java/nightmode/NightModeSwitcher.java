package nightmode;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import com.dravator.basic.dao.model.events.NightModeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Switches the app's UI between the night and the day look, and tells the open screens
 * (NightModeEvent) so they rebuild themselves.
 */
public class NightModeSwitcher {

    public static void applyNightMode(Activity activity, boolean nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        EventBus.getDefault().post(new NightModeEvent());
    }
}
