/*
 * Read-only record with id, name, description and logo, plus isSubscribe and isVipAuthentication
 * stored as ints rather than booleans, so callers test them as numbers.
 */
package com.dravator.basic.dao.model.response.subscribe;

public class SubscribeBean {
    private String id;
    private String name;
    private String description;
    private String logo;
    private int isSubscribe;
    private int isVipAuthentication;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getIsVipAuthentication() {
        return isVipAuthentication;
    }
}
