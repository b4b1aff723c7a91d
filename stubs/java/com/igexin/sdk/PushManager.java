// Stand-in for the Getui push SDK's PushManager: only the members this app calls.
package com.igexin.sdk;

import android.content.Context;

/**
 * No push service exists here: the client never registers, so it has no client id, and the push
 * switches have nothing to switch.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    public void setScenePush(Context context, boolean enable) {
    }

    public void setIndividuationPush(Context context, boolean enable) {
    }

    public void setLinkMerge(Context context, boolean enable) {
    }

    /** The id the push service gave this client: null, as it never registers here. */
    public String getClientid(Context context) {
        return null;
    }
}
