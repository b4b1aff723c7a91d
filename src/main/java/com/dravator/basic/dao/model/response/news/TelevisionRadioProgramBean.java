/*
 * Holds a channel id, which has only a getter, and a live program name, which has only a setter.
 */
package com.dravator.basic.dao.model.response.news;

public class TelevisionRadioProgramBean {
    private String channelId;
    private String liveProgramName;

    public String getChannelId() {
        return channelId;
    }

    public void setLiveProgramName(String liveProgramName) {
        this.liveProgramName = liveProgramName;
    }
}
