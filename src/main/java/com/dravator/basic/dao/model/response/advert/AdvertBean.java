/*
 * Read-only advert entry with id, advertUrl and coverPath strings and a video flag read through
 * isVideo(); no setters are declared.
 */
package com.dravator.basic.dao.model.response.advert;

public class AdvertBean {
    private String id;
    private String advertUrl;
    private String coverPath;
    private boolean video;

    public String getId() {
        return id;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public boolean isVideo() {
        return video;
    }
}
