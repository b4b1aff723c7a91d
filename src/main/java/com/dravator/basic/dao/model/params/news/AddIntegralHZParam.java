/*
 * Every field reaches BaseParam's maps. taskId and timeStamp are primitives, so they always appear
 * as digit strings; for example, taskId 5 is sent as "5".
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

public class AddIntegralHZParam extends BaseParam {
    private String objectId;
    private int taskId;
    /**
     * Taken when the bean is made; no caller sets it, and buildSignedRequest signs it.
     */
    private long timeStamp = System.currentTimeMillis();
    /**
     * Null until setSign runs, so getMap sends it empty and getMapNotNull omits it.
     */
    private String sign;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
