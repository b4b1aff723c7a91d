package com.dravator.basic.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's fragments. It hands the arguments to {@link #initBundle(Bundle)}, inflates
 * {@link #getLayoutId()} into {@link #rootView}, calls {@link #initWidget(Bundle)} once the view
 * exists, and loads lazily: {@link #onLazyLoadResume()} runs the first time the page is resumed
 * (a pager resumes only its current page), later resumes and pauses go to
 * {@link #onResumeLoaded()} and {@link #onPauseLoaded()}.
 */
public abstract class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();
    public Context context;
    public FragmentActivity activity;
    public View rootView;
    /** When the page was first shown (ms). */
    public long enterTime;
    /**
     * Starts an activity for a result (camera, file picker); the result goes to the callback last
     * given to {@link #setTakePictureBack(ActivityResultCallback)}.
     */
    public ActivityResultLauncher<Intent> takePictureLauncher;

    private ActivityResultCallback<ActivityResult> takePictureBack;
    private boolean loaded;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (takePictureBack != null) {
                takePictureBack.onActivityResult(result);
            }
        });
        initBundle(getArguments() != null ? getArguments() : new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        rootView = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initWidget(savedInstanceState);
        // Registered once the view is set up: a sticky event posted earlier (a home's float
        // advert) is handed over now and finds the views its subscriber fills.
        if (isEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            enterTime = System.currentTimeMillis();
            onLazyLoadResume();
        } else {
            onResumeLoaded();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loaded) {
            onPauseLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A new view loads again when it is next shown.
        loaded = false;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Whether the page has been shown and loaded (and its view not dropped since). */
    public boolean isReady() {
        return loaded;
    }

    /** Reads the arguments (an empty bundle when there are none). */
    public void initBundle(Bundle bundle) {
    }

    /** Sets up the view; runs once the view exists. */
    public void initWidget(Bundle savedInstanceState) {
        initWidget();
    }

    /** Sets up the view, for fragments that need no saved state. */
    public void initWidget() {
    }

    /** The first time the page is shown: load its data. */
    public void onLazyLoadResume() {
    }

    /** The page is shown again after its first load. */
    public void onResumeLoaded() {
    }

    /** The page is hidden after its first load. */
    public void onPauseLoaded() {
    }

    /** Gives the back press to the page; true when the page used it. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether this page receives EventBus events. By default: when it has a method marked
     * {@link Subscribe}.
     */
    public boolean isEventBus() {
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets where the next result of {@link #takePictureLauncher} goes. */
    public void setTakePictureBack(ActivityResultCallback<ActivityResult> callback) {
        this.takePictureBack = callback;
    }
}
