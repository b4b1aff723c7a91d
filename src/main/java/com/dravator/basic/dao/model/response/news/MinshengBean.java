/*
 * An id, a detail JSON url and a title, each read through its own getter.
 */
package com.dravator.basic.dao.model.response.news;

public class MinshengBean {
    private String id;
    private String detailJsonUrl;
    private String title;

    public String getId() {
        return id;
    }

    public String getDetailJsonUrl() {
        return detailJsonUrl;
    }

    public String getTitle() {
        return title;
    }
}
