/*
 * Locks the activity's screen orientation to portrait, landscape or reverse landscape, following
 * the device sensor, with rotationState 0, 1 or 2 matching those three. The constructor reads the
 * display's current rotation into rotationState and then starts an OrientationEventListener whose
 * callback compares each angle with the ranges in orientationOption and calls
 * setOrientationSafely. unlockOrientation forces portrait and sets transitioning, so the callback
 * ignores a sensor that still reads landscape until it reports portrait. The flags locked,
 * fullScreen and orientationEnabled are shared with the callback and change what it does on each
 * angle.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.utils.OrientationOption;

import java.lang.ref.WeakReference;

public class OrientationHelper {

    /**
     * Held weakly so this helper does not keep the activity alive; every use checks get() for null
     * first.
     */
    public WeakReference<Activity> activityRef;
    public OrientationEventListener orientationListener;
    public int currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * 0 is portrait, 1 landscape and 2 reverse landscape, as set by initRotation and the sensor
     * callback.
     */
    public int rotationState = 0;
    /**
     * Set by unlockOrientation; while true the callback waits for the sensor to agree with the
     * forced orientation before acting on it again.
     */
    public boolean transitioning = false;
    public boolean landLocked = false;
    public boolean reverseLocked;
    public boolean enabled = true;
    public boolean orientationEnabled = true;
    public boolean locked = false;
    public boolean fullScreen = false;
    public OrientationOption orientationOption;
    public final static String LOG_TAG = "z1";


    public OrientationHelper(Activity activity) {
        this(activity, null);
    }

    /**
     * A null option falls back to a new OrientationOption. The rotation is read before the
     * listener starts so the callback begins from the real display state.
     */
    public OrientationHelper(Activity activity, OrientationOption orientationOption) {
        activityRef = new WeakReference<>(activity);
        if (orientationOption == null) {
            this.orientationOption = new OrientationOption();
        } else {
            this.orientationOption = orientationOption;
        }
        initRotation(activity);
        startListening();
    }

    /**
     * Returns 500 when it had to force portrait from a landscape state and 0 when the state was
     * already portrait. Clearing reverseLocked here makes the callback ignore landscape readings
     * until a portrait reading arrives; for example, after an unlock, a landscape reading returns
     * early with state 0, then a portrait reading clears transitioning, and only then can
     * landscape apply again.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public int unlockOrientation() {
        if (rotationState > 0) {
            transitioning = true;
            setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rotationState = 0;
            reverseLocked = false;
            return 500;
        }
        return 0;
    }

    public int getRotationState() {
        return rotationState;
    }

    public void setRotationState(int state) {
        rotationState = state;
    }

    public void setFullScreen(boolean enabled) {
        fullScreen = enabled;
    }

    public void startListening() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The application context is given to the listener so the anonymous class does not capture
        // the activity.
        final Context appContext = activity.getApplicationContext();

        orientationListener = new OrientationEventListener(appContext) {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onOrientationChanged(int orientation) {
                /**
                 * 系统旋转已关闭并且orientationEnabled为true时不作处理，
                 * 当前处于全屏并且方向非竖屏时除外
                 * */
                if (Settings.System.getInt(appContext.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    // When system auto-rotate is off, sensor changes are ignored while
                    // orientationEnabled is set, except in full screen when not in portrait, so a
                    // full-screen view can still flip between landscape and reverse landscape.
                    if (orientationEnabled && !(fullScreen && getRotationState() != 0)) {
                        return;
                    }
                }
                if (locked) {
                    return;
                }
                // Portrait range: from 0 up to the start angle, or from the end angle upward,
                // wrapping around 0 degrees.
                if ((orientation >= 0 && orientation <= orientationOption.getNormalPortraitAngleStart()) || (orientation >= orientationOption.getNormalPortraitAngleEnd())) {

                    // While transitioning, a portrait reading only counts if the state is already
                    // 0 or landLocked is set; it then sets reverseLocked, which lets a later
                    // landscape reading through.
                    if (transitioning) {
                        if (getRotationState() > 0) {
                            if (!landLocked) {
                                return;
                            }
                        }
                        reverseLocked = true;
                        transitioning = false;
                        setRotationState(0);
                    } else {
                        if (getRotationState() > 0) {
                            // In full screen a portrait reading does not leave landscape; only
                            // transitioning is cleared.
                            if (!fullScreen) {
                                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                setRotationState(0);
                            }
                            transitioning = false;
                        }
                    }
                } else if (orientation >= orientationOption.getNormalLandAngleStart() && orientation <= orientationOption.getNormalLandAngleEnd()) {
                    if (transitioning) {
                        // During a transition a landscape reading is ignored unless the state is
                        // already 1 or a portrait reading has set reverseLocked.
                        if (getRotationState() != 1 && !reverseLocked) {
                            return;
                        }
                        landLocked = true;
                        transitioning = false;
                        setRotationState(1);
                    } else {
                        // Only requests a change when the state differs, so repeated readings in
                        // the same range do not call setRequestedOrientation again.
                        if (getRotationState() != 1) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            setRotationState(1);
                            transitioning = false;
                        }
                    }
                } else if (orientation > orientationOption.getReverseLandAngleStart() && orientation < orientationOption.getReverseLandAngleEnd()) {
                    if (transitioning) {
                        if (getRotationState() != 2 && !reverseLocked) {
                            return;
                        }
                        landLocked = true;
                        transitioning = false;
                        setRotationState(2);
                    } else {
                        if (getRotationState() != 2) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            setRotationState(2);
                            transitioning = false;
                        }
                    }
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Acts only while rotationState is 0. ROTATION_0 gives portrait, ROTATION_270 reverse
     * landscape, and every other value, such as ROTATION_90 or ROTATION_180, gives landscape
     * (state 1).
     */
    public final void initRotation(Activity activity) {
        if (rotationState == 0) {
            int rotation = activity.getWindowManager().getDefaultDisplay()
                    .getRotation();
            if (rotation == Surface.ROTATION_0) {
                rotationState = 0;
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (rotation == Surface.ROTATION_270) {
                rotationState = 2;
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                rotationState = 1;
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }

        }
    }


    /**
     * 调用此方法，会让OrientationHelper中收到orientation相关变化设置为enabled
     */
    public void setListenerEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }


    /**
     * Does nothing once the activity has been collected. An IllegalStateException from
     * setRequestedOrientation is caught: on API 26 and 27 it is logged under LOG_TAG, elsewhere
     * its stack trace is printed.
     */
    public final void setOrientationSafely(int orientation) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        try {
            activity.setRequestedOrientation(orientation);
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                Log.e(LOG_TAG, "setRequestedOrientation: " + e);
            } else {
                e.printStackTrace();
            }
        }
    }
}
