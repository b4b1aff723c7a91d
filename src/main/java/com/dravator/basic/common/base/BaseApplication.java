package com.dravator.basic.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object: keeps the open activities, the round-image theme flag, and starts the
 * router.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private final List<Activity> activityList = new ArrayList<>();
    private boolean roundImg;

    public static BaseApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        // the lists' load-more footer: SmartRefreshLayout has none of its own, and its load more can't finish without one
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /** Finishes and forgets every open activity of the given class. */
    public void removeActivityByName(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass() == activityClass) {
                activityList.remove(activity);
                activity.finish();
            }
        }
    }

    public boolean isContains(Class<?> activityClass) {
        for (Activity activity : activityList) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * Called once the user agrees to the privacy policy, for the SDKs that may only start after
     * consent. Those (push, share, analytics) are stand-ins in this build and need no start.
     */
    public void agreeSensitiveCheckSDK() {
    }

    public boolean isRoundImg() {
        return roundImg;
    }

    public void setRoundImg(boolean roundImg) {
        this.roundImg = roundImg;
    }
}
