// Stand-in for update_app's UpdateAppBean: only the members this app calls.
package com.vector.update_app;

import java.io.Serializable;

/** What the update URL answered. */
public class UpdateAppBean implements Serializable {

    /** "Yes" when a newer version exists. */
    String update;
    String newVersion;
    String apkFileUrl;
    String updateLog;
    String targetSize;
    String newMd5;
    /** true: the update is required (the dialog can't be dismissed). */
    boolean constraint;

    public boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public String getNewMd5() {
        return newMd5;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
