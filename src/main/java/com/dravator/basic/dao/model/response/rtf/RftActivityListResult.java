/*
 * Holds an activity's id, title and cover image, each readable through a getter and none settable.
 */
package com.dravator.basic.dao.model.response.rtf;

public class RftActivityListResult {

    private String activityId;
    private String title;
    private String coverImg;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
