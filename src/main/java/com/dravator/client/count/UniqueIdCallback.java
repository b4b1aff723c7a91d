package com.dravator.client.count;

/**
 * Receives the signed login exchange that identifies the user to the cloud count service.
 */
public interface UniqueIdCallback {
    void onCall(String timeStamp, String params);
}
