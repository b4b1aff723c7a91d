// Stand-in for update_app's UpdateCallback: only the members this app calls.
package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

/** The steps of UpdateAppManager.checkNewApp; override the ones wanted. */
public class UpdateCallback {

    /**
     * Reads the update URL's answer: {"update":"Yes","new_version":..,"apk_file_url":..,
     * "update_log":..,"target_size":..,"new_md5":..,"constraint":false}.
     */
    protected UpdateAppBean parseJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        UpdateAppBean bean = new UpdateAppBean();
        bean.update = object.optString("update");
        bean.newVersion = object.optString("new_version");
        bean.apkFileUrl = object.optString("apk_file_url");
        bean.updateLog = object.optString("update_log");
        bean.targetSize = object.optString("target_size");
        bean.newMd5 = object.optString("new_md5");
        bean.constraint = object.optBoolean("constraint");
        return bean;
    }

    /** A newer version exists: by default the update dialog is shown. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /** Before the request. */
    protected void onBefore() {
    }

    /** The request ended (before hasNewApp / noNewApp). */
    protected void onAfter() {
    }

    /** No newer version, or the check failed (error says why). */
    protected void noNewApp(String error) {
    }
}
