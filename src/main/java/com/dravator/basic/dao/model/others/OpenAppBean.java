package com.dravator.basic.dao.model.others;

/**
 * Parameters of a scheme link that opens the app.
 */
public class OpenAppBean {
    /**
     * 1 for a video conference
     */
    private int isVideoConfer;
    /**
     * Conference id
     */
    private String meetingId;

    public int getIsVideoConfer() {
        return isVideoConfer;
    }

    public String getMeetingId() {
        return meetingId;
    }
}
