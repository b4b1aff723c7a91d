/*
 * Read-only comment with an id, a user name and content text; no setters are declared.
 */
package com.dravator.basic.dao.model.response.live;

public class LiveCommentBean {

    private String id;
    private String userName;
    private String content;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
