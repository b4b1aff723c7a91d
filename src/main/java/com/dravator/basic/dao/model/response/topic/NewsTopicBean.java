/*
 * Read-only record with id, title, url, channel id and publish time, the ints coverStyle and
 * coverScroll, two cover image strings, and three separate NewsItemBean lists for cover, timeline
 * and carousel entries, each behind its own getter.
 */
package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

public class NewsTopicBean {
    private String id;
    private String title;
    private String url;
    private String channelId;
    private String publishTime;
    private int coverStyle;
    private int coverScroll;
    /**
     * mCoverImg and mCoverImg_s are independent fields, and no getter substitutes one for the
     * other.
     */
    private String mCoverImg;
    private String mCoverImg_s;
    private List<NewsItemBean> coverList;
    private List<NewsItemBean> timeLineList;
    private List<NewsItemBean> carouselList;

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

    public String getPublishTime() {
        return publishTime;
    }

    public int getCoverStyle() {
        return coverStyle;
    }

    public int getCoverScroll() {
        return coverScroll;
    }

    public String getmCoverImg() {
        return mCoverImg;
    }

    public String getmCoverImg_s() {
        return mCoverImg_s;
    }

    /**
     * getmCoverImg_s and getMCoverImg_s both return mCoverImg_s, so either name yields the same
     * value.
     */
    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public List<NewsItemBean> getCoverList() {
        return coverList;
    }

    public List<NewsItemBean> getTimeLineList() {
        return timeLineList;
    }

    public List<NewsItemBean> getCarouselList() {
        return carouselList;
    }
}
