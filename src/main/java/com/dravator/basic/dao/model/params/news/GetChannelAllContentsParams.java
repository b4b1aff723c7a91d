/*
 * Combines channel identity, a keyword search, a date range and paging in one request, as six
 * strings and four ints. The ints always reach the map; the strings follow BaseParam's null rule.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

public class GetChannelAllContentsParams extends BaseParam {
    private String channelId;
    private String channelCode;
    private String channelSource;
    private String keyword;
    /**
     * An int, so it is sent as "0" whenever no search type was set.
     */
    private int searchType;
    /**
     * Start and end dates are plain strings passed on unchecked, in whatever format the caller
     * gives.
     */
    private String startDate;
    private String endDate;
    private int pageNum;
    private int pageSize;
    private int color;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelSource(String channelSource) {
        this.channelSource = channelSource;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
