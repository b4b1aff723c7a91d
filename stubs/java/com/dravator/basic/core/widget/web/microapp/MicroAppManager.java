package com.dravator.basic.core.widget.web.microapp;

import android.content.Context;

import com.dravator.basic.dao.model.response.main.AppMicroData;

import java.util.List;

import sg.LogUtils;

/**
 * Stand-in for the mini-program runtime, which cannot run here: preloading only logs what would
 * be prepared.
 */
public class MicroAppManager {
    public static final Companion Companion = new Companion();

    public static class Companion {

        /** Prepares the runtime. */
        public void preload(Context context) {
            LogUtils.log("MicroAppManager", "mini-program runtime not in this build");
        }

        /** Prepares the runtime and the mini programs the site config names. */
        public void preload(Context context, List<AppMicroData> microApps) {
            LogUtils.log("MicroAppManager", "mini-program runtime not in this build; "
                    + (microApps == null ? 0 : microApps.size()) + " mini programs named");
        }
    }
}
