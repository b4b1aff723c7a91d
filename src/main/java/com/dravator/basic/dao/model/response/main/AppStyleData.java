/*
 * Holds the app's layout style settings: integer display switches plus two strings, read through
 * getters only. No setter or constructor assigns the fields, so each int stays 0 and each String
 * null unless something reflective writes them, as a JSON library such as Gson does. Callers must
 * therefore treat 0 and null as the not-set case. The class neither checks nor maps any value:
 * each getter hands back its raw field, and the code that reads a number decides what that number
 * selects, as with listviewType.
 */
package com.dravator.basic.dao.model.response.main;

public class AppStyleData {

    private int bannerShowStyle;
    /**
     * Held as text, not as a number like the switches around it, and null when unset.
     */
    private String cmtContent;
    private int homePageSpecialCarouselSetting;
    private String homeTitleChannelBackground;
    private int homeTitleChannelStyle;
    private int horizontalVideoChannelStyle;
    private int leaderStyle;
    /** The news list's thumbnail side: 2 puts the picture on the right, other values on the left. */
    private int listviewType;
    private int livePreviewStyle;
    private int openVideoRecommend;
    private int radioChannelStyle;
    private int regionLevel;
    private int showNewsListReadCount;
    private int showRegion;
    private int tfs1;
    private int topicDetailStyle;
    private int topNewsFullWidth;

    public int getBannerShowStyle() {
        return bannerShowStyle;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public int getHomePageSpecialCarouselSetting() {
        return homePageSpecialCarouselSetting;
    }

    public String getHomeTitleChannelBackground() {
        return homeTitleChannelBackground;
    }

    public int getHomeTitleChannelStyle() {
        return homeTitleChannelStyle;
    }

    public int getHorizontalVideoChannelStyle() {
        return horizontalVideoChannelStyle;
    }

    public int getLeaderStyle() {
        return leaderStyle;
    }

    public int getListviewType() {
        return listviewType;
    }

    public int getLivePreviewStyle() {
        return livePreviewStyle;
    }

    public int getOpenVideoRecommend() {
        return openVideoRecommend;
    }

    public int getTopNewsFullWidth() {
        return topNewsFullWidth;
    }

    public int getRadioChannelStyle() {
        return radioChannelStyle;
    }

    public int getRegionLevel() {
        return regionLevel;
    }

    public int getShowNewsListReadCount() {
        return showNewsListReadCount;
    }

    public int getShowRegion() {
        return showRegion;
    }

    public int getTfs1() {
        return tfs1;
    }

    public int getTopicDetailStyle() {
        return topicDetailStyle;
    }
}
