/*
 * Read-only holder of contentId, title, outUrl, a long startTime, an int contentType, an
 * AdvertBean and a floatTitle with its own floatUrl; outUrl and floatUrl are separate fields, and
 * no getter falls back from one to the other.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.advert.AdvertBean;

public class PopDataBean {
    private String contentId;
    private String title;
    private String outUrl;
    private long startTime;
    private int contentType;
    private AdvertBean advertBean;
    private String floatTitle;
    private String floatUrl;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getContentType() {
        return contentType;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public String getFloatTitle() {
        return floatTitle;
    }

    public String getFloatUrl() {
        return floatUrl;
    }
}
