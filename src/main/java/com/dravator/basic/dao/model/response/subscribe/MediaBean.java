/*
 * Read-only record of one media item. It holds an id, title and url, a channel id and name, an int
 * contentType, publish times kept as strings, a media id, name and head image, two cover images,
 * and the ints castState, isPraise, praiseCount and duration. Each field has its own getter and
 * none has a setter.
 */
package com.dravator.basic.dao.model.response.subscribe;

public class MediaBean {
    private String id;
    private String title;
    private String url;
    private String channelId;
    private String channelName;
    private int contentType;
    /**
     * Both publish times are stored as raw strings, and nothing here parses or compares them.
     */
    private String publishTime;
    private String lastpublishTime;
    private String mediaId;
    private String mediaName;
    private String mediaHeadImg;
    private String coverImg;
    /**
     * coverImg_s is a separate value from coverImg, and neither getter falls back to the other
     * when one is null.
     */
    private String coverImg_s;
    private int castState;
    private int isPraise;
    private int praiseCount;
    private int duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getContentType() {
        return contentType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getLastpublishTime() {
        return lastpublishTime;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaHeadImg() {
        return mediaHeadImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverImg_s() {
        return coverImg_s;
    }

    public int getCastState() {
        return castState;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getDuration() {
        return duration;
    }
}
