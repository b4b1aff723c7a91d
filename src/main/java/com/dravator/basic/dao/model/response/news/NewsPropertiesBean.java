/*
 * Per-item counters for reads, visits, praises, comments and shares, keyed by beanId; each count
 * starts at 0 and changes only through its setter.
 */
package com.dravator.basic.dao.model.response.news;

public class NewsPropertiesBean {
    private String beanId;
    private int readCount;
    private int visitCount;
    private int praiseCount;
    private int commentCount;
    private int shareCount;

    public NewsPropertiesBean() {
    }

    /**
     * Sets only beanId and leaves the counters at 0 until set; beanId has no setter in this class,
     * so the no-argument constructor leaves it null.
     */
    public NewsPropertiesBean(String beanId) {
        this.beanId = beanId;
    }

    public String getBeanId() {
        return beanId;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
