/*
 * Sends a channelIds string and a dateTime string exactly as set; neither is parsed or checked
 * here.
 */
package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

public class EPGParams2 extends BaseParam {
    private String channelIds;
    private String dateTime;

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
