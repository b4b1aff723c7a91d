/*
 * Asks for one page of a style card's contents within a channel. The card is named by a string id
 * and an int type.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

public class StyleCardContentsParams extends BaseParam {
    private String channelId;
    private String styleCardId;
    /**
     * An int, so a type never set is still sent, as "0".
     */
    private int styleCardType;
    private int pageNum;
    private int pageSize;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setStyleCardId(String styleCardId) {
        this.styleCardId = styleCardId;
    }

    public void setStyleCardType(int styleCardType) {
        this.styleCardType = styleCardType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
