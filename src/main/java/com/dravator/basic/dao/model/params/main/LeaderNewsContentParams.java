/*
 * Pages through content tagged with a label code. The two int paging fields default to 0 and are
 * always present in the map.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class LeaderNewsContentParams extends BaseParam {
    private String labelCode;
    private int pageNum;
    private int pageSize;

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
