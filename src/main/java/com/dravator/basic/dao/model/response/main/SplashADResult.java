/*
 * Splash advert lists split into video and picture entries, plus a supportSkip flag. The setters
 * let callers replace either list after filling. The getters return the held list itself, not a
 * copy.
 */
package com.dravator.basic.dao.model.response.main;

import java.util.List;

public class SplashADResult {

    private boolean supportSkip;
    private List<SplashADBean> videoList;
    private List<SplashADBean> picList;

    public boolean isSupportSkip() {
        return supportSkip;
    }

    public List<SplashADBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<SplashADBean> videoList) {
        this.videoList = videoList;
    }

    public List<SplashADBean> getPicList() {
        return picList;
    }

    public void setPicList(List<SplashADBean> picList) {
        this.picList = picList;
    }
}
