/*
 * Checks that adding a keyboard listener to a window removes its adjust-resize flag and keeps the
 * rest of the soft-input mode.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHelperTest {

    @Test
    public void takesOverFromAdjustResize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        // Two flags are combined so the test can show that only the adjust flag is dropped and the
        // state-hidden flag survives.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyboardHelper.addKeyboardListener(activity.getWindow(), height -> true);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN, activity.getWindow().getAttributes().softInputMode);
    }
}
