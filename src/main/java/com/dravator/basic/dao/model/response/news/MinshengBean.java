package com.dravator.basic.dao.model.response.news;

public class MinshengBean {
    private String id;
    private String detailJsonUrl;

    public String getId() {
        return id;
    }

    public String getDetailJsonUrl() {
        return detailJsonUrl;
    }
}
