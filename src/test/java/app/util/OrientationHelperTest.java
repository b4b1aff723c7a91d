/*
 * Tests the tilt handling in OrientationHelper by calling its orientationListener with angles
 * directly instead of waiting for sensor events. getRotationState reads 0 for portrait, 1 for
 * landscape and 2 for reverse landscape, and each change also sets the activity's requested
 * orientation. The system auto-rotate setting and the locked field can each stop a tilt from
 * taking effect. unlockOrientation returns to portrait.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrientationHelperTest {

    @Test
    public void followsTheTiltWhileAutoRotateIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric lets the test write system settings, so auto-rotate is switched on before
        // the helper is built.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        OrientationHelper helper = new OrientationHelper(activity);
        // 270 degrees gives landscape, 90 gives reverse landscape, and 10, near upright, gives
        // portrait again.
        helper.orientationListener.onOrientationChanged(270);
        assertEquals(1, helper.getRotationState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        helper.orientationListener.onOrientationChanged(90);
        assertEquals(2, helper.getRotationState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        helper.orientationListener.onOrientationChanged(10);
        assertEquals(0, helper.getRotationState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void ignoresTheTiltWhenLockedOrAutoRotateIsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        OrientationHelper helper = new OrientationHelper(activity);
        // With auto-rotate off, a landscape tilt leaves the state at portrait.
        helper.orientationListener.onOrientationChanged(270);
        assertEquals(0, helper.getRotationState());
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // Auto-rotate is back on, so locked alone is what makes the same tilt be ignored.
        helper.locked = true;
        helper.orientationListener.onOrientationChanged(270);
        assertEquals(0, helper.getRotationState());
    }

    @Test
    public void unlockGoesBackToPortraitAndWaitsForTheTilt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        OrientationHelper helper = new OrientationHelper(activity);
        helper.orientationListener.onOrientationChanged(270);
        // Unlocking from landscape returns 500 and requests portrait. While that transition is
        // under way, a further tilt does not change the state.
        assertEquals(500, helper.unlockOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        helper.orientationListener.onOrientationChanged(270); // still held landscape: ignored mid-transition
        assertEquals(0, helper.getRotationState());
        // A second unlock, made while the state is already portrait, returns 0.
        assertEquals(0, helper.unlockOrientation());
    }
}
