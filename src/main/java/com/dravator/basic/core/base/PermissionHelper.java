/*
 * Checks runtime permissions. When any permission is missing, it asks for them through a one-off
 * launcher registered on the activity's result registry and passes the grant map to the caller's
 * callback. Location takes a fragment and reports a result for each permission. The camera takes
 * any context, walks its wrapper chain to find an activity and reports one boolean. Before each
 * request, every permission asked for is flagged in preferences, and hasRequested reads that flag
 * back along with the current grant state.
 */
package com.dravator.basic.core.base;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import utils.PrefUtils;

/**
 * Runtime permission checks. A permission that is missing is asked for through the activity's
 * result registry, and the answer goes to the caller's callback. Every permission asked for here
 * is remembered, so {@link #hasRequested(Context, String)} can tell later.
 */
public class PermissionHelper {
    /**
     * Prefix of the preference key that flags a permission as asked for; the permission name is
     * appended, giving one key per permission.
     */
    private static final String KEY_REQUESTED = "KEY_PERMISSION_REQUESTED_";
    /**
     * Counter that makes each registry key unique ("PermissionHelper#0", "#1", and so on), so two
     * requests in flight never share a launcher registration.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** Fine and coarse location; the callback gets each permission's grant. */
    public static void checkLocationPermission(Fragment fragment, Function1<Map<String, Boolean>, Unit> callback) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        Context context = fragment.requireContext();
        // When all are already granted, the callback runs at once with every permission mapped to
        // true, and no dialog is shown and no preference is written.
        if (allGranted(context, permissions)) {
            Map<String, Boolean> result = new HashMap<>();
            for (String permission : permissions) {
                result.put(permission, true);
            }
            callback.invoke(result);
            return;
        }
        request(fragment.requireActivity(), permissions, callback);
    }

    /** The camera; the callback gets whether it is granted. */
    public static void checkCameraPermission(Context context, Function1<Boolean, Unit> callback) {
        String[] permissions = {Manifest.permission.CAMERA};
        if (allGranted(context, permissions)) {
            callback.invoke(true);
            return;
        }
        // With no activity anywhere in the context chain nothing can be launched, so the answer is
        // false without asking.
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            callback.invoke(false);
            return;
        }
        // The grant map is reduced to the camera's entry; a missing or false entry gives false.
        request(activity, permissions, result -> callback.invoke(Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA))));
    }

    /** Whether the permission is granted or was asked for before. */
    public static boolean hasRequested(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                || PrefUtils.getBoolean(context, KEY_REQUESTED + permission, false);
    }

    /** What picking and uploading pictures, videos and audio needs on this Android version. */
    public static String[] getRequiredPermissions(Context context) {
        // API 33 and up uses the per-media read permissions, 29 to 32 needs read storage only, and
        // older versions need both read and write storage; the camera is in every set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static void request(ComponentActivity activity, String[] permissions, Function1<Map<String, Boolean>, Unit> callback) {
        for (String permission : permissions) {
            PrefUtils.putBoolean(activity, KEY_REQUESTED + permission, true);
        }
        // One-element array so the result lambda can reach the launcher, which is only assigned
        // after register returns.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("PermissionHelper#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering on the first result frees the key, so each registration serves
                    // exactly one request.
                    launcher[0].unregister();
                    callback.invoke(result);
                });
        launcher[0].launch(permissions);
    }

    private static ComponentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until an activity turns up; a
        // context that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
