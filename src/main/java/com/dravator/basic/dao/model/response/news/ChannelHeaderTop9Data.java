/*
 * Holds a list of NewsItemBean entries assigned through setNewsList.
 */
package com.dravator.basic.dao.model.response.news;

import java.util.List;

public class ChannelHeaderTop9Data {
    private List<NewsItemBean> newsList;

    public void setNewsList(List<NewsItemBean> newsList) {
        this.newsList = newsList;
    }
}
