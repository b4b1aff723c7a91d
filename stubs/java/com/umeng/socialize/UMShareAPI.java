// Stand-in for the Umeng share SDK's UMShareAPI: only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share target app exists here, so no share ever waits for an activity result. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Hands a share target's result to the share waiting for it: there is none here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
