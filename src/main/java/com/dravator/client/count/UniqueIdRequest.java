package com.dravator.client.count;

/**
 * Asked by the cloud count service for the user's identity; answers through the callback.
 */
public interface UniqueIdRequest {
    void onRequest(UniqueIdCallback callback);
}
