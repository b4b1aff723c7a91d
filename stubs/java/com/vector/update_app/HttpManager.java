// Stand-in for update_app's HttpManager: only the members this app calls.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/** The app's HTTP client, as UpdateAppManager uses it. */
public interface HttpManager {

    /** GETs url with params; the body text or an error goes to callBack. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** Downloads url to path/fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** progress 0 to 1 of total bytes. */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
