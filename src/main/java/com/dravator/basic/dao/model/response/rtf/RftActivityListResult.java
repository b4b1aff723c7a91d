package com.dravator.basic.dao.model.response.rtf;

public class RftActivityListResult {

    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
