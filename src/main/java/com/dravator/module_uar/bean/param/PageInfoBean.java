/*
 * Holds the fields of one viewed content for behaviour reports: identifiers, type, title, links,
 * cover, publish time, channel, media and two source fields. Each field is set and read through a
 * plain setter and getter with no checks or conversion.
 */
package com.dravator.module_uar.bean.param;

/**
 * One viewed page (a content) as the user-behaviour reports carry it: what it is, where it was
 * published and where the user came from.
 */
public class PageInfoBean {
    /**
     * The String fields stay null until set, and a setter stores whatever it is given, including
     * null or empty.
     */
    private String pageId;
    private String contentId;
    /**
     * An int, so it reads 0 when never set; an unset type cannot be told apart from type 0.
     */
    private int contentType;
    private String title;
    private String url;
    private String shareUrl;
    private String coverUrl;
    private String publishTime;
    private String channelId;
    private String channelName;
    private String mediaId;
    private String source;
    /**
     * Held separately from source; the two are set independently and neither is derived from the
     * other.
     */
    private String pageSource;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }
}
