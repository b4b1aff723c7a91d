/*
 * Live items as a list plus a separate total count, which need not equal the list's size.
 */
package com.dravator.basic.dao.model.response.news;

import java.util.List;

public class NewsLiveContentResult {
    private List<LiveNewBean> list;
    private int total;

    public List<LiveNewBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
