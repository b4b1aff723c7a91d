/*
 * Article data nested in a news item: id, titles, url, channel, contentType, publish time, source,
 * three cover image strings and a duration. There are getters only and no code assigns the fields.
 * An article therefore arrives whole, either from reflective filling or, inside NewsItemBean's
 * parcel, from Gson turning its JSON back into an object. Unset ints read 0 and unset strings read
 * null.
 */
package com.dravator.basic.dao.model.response.news;

public class NewsArticleBean {
    private String id;
    private String title;
    private String shorttitle;
    private String url;
    private String channelId;
    private String channelName;
    private int contentType;
    private String publishTime;
    private String sourceName;
    private String coverImg;
    private String coverImg_s;
    private String mCoverImg_s;
    private int duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShorttitle() {
        return shorttitle;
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

    public String getSourceName() {
        return sourceName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverImg_s() {
        return coverImg_s;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public int getDuration() {
        return duration;
    }
}
