/*
 * type and keyword are fixed by the constructor; the three int fields can be set afterwards.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

public class ClassifySearchNewsParam extends BaseParam {
    private String type;
    private String keyword;
    private int pageNum;
    private int pageSize;
    private int color;

    /**
     * pageNum, pageSize and color stay 0, and are sent as "0", until their setters run.
     */
    public ClassifySearchNewsParam(String type, String keyword) {
        this.type = type;
        this.keyword = keyword;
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
