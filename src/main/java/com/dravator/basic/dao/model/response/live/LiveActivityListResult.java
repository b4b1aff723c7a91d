package com.dravator.basic.dao.model.response.live;

public class LiveActivityListResult {

    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
