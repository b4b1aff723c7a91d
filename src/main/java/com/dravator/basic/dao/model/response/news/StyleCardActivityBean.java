/*
 * Holds an activity's type as a string, a cover image and a link, each read through a getter with
 * no setter.
 */
package com.dravator.basic.dao.model.response.news;

public class StyleCardActivityBean {
    private String activityType;
    private String activityCover;
    private String url;

    public String getActivityType() {
        return activityType;
    }

    public String getActivityCover() {
        return activityCover;
    }

    public String getUrl() {
        return url;
    }
}
