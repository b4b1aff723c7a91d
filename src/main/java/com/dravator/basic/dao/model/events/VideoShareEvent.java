package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

/**
 * Asks for a video to be shared (type 101).
 */
public class VideoShareEvent {
    /**
     * 101 share
     */
    private int type;
    /**
     * The video item
     */
    private NewsItemBean bean;

    public int getType() {
        return type;
    }

    public NewsItemBean getBean() {
        return bean;
    }
}
