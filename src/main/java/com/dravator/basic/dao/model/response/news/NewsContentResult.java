package com.dravator.basic.dao.model.response.news;

import java.util.List;

public class NewsContentResult {
    private List<NewsItemBean> list;
    private int total;
    private int pages;
    /**
     * True when no further page follows; the list screens then stop loading more.
     */
    private boolean noMoreData;

    public List<NewsItemBean> getList() {
        return list;
    }

    public void setList(List<NewsItemBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public boolean noMoreData() {
        return noMoreData;
    }
}
