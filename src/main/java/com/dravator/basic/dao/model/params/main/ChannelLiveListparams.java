/*
 * Asks for one page of a column's live list. pageNum and pageSize are ints, so getMap always sends
 * them, as "0" when never set.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class ChannelLiveListparams extends BaseParam {
    private String columnCode;
    private int pageNum;
    private int pageSize;

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
