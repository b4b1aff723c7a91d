package com.dravator.basic.core.base;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts an activity for its result at any moment (not only while the caller is being created):
 * each call registers a one-off entry in the activity's result registry, which is removed when
 * the result arrives.
 */
public class ActivityLauncher {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public static void launchForResult(ComponentActivity activity, Intent intent, Function1<ActivityResult, Unit> callback) {
        launch(activity.getActivityResultRegistry(), intent, callback);
    }

    /** The same from a fragment: the result comes back through its activity. */
    public static void launchForResult(Fragment fragment, Intent intent, Function1<ActivityResult, Unit> callback) {
        launchForResult(fragment.requireActivity(), intent, callback);
    }

    @SuppressWarnings("unchecked")
    private static void launch(ActivityResultRegistry registry, Intent intent, Function1<ActivityResult, Unit> callback) {
        final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = registry.register("ActivityLauncher#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    if (callback != null) {
                        callback.invoke(result);
                    }
                });
        launcher[0].launch(intent);
    }
}
