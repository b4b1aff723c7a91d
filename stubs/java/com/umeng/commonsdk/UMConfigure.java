// Stand-in for the Umeng SDK's UMConfigure: only the members this app calls.
package com.umeng.commonsdk;

import android.content.Context;

/** No Umeng service exists here: initialising it sets nothing up. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
