/*
 * Read-only pair of a channel name and a path string, neither with a setter.
 */
package com.dravator.basic.dao.model.response.community;

public class CommunityChannelBean {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
