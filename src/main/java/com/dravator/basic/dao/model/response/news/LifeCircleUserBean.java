/*
 * A user's head image and username strings, each exposed by a getter.
 */
package com.dravator.basic.dao.model.response.news;

public class LifeCircleUserBean {
    private String headimg;
    private String username;

    public String getHeadimg() {
        return headimg;
    }

    public String getUsername() {
        return username;
    }
}
