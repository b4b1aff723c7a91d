/*
 * A comment's text, a creation time held as a long, and a shootTitle, all read through getters.
 */
package com.dravator.basic.dao.model.response.shot;

public class CommentBean {
    private String content;
    private long createtime;
    private String shootTitle;

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getShootTitle() {
        return shootTitle;
    }
}
