/*
 * Holds a list of NewsPropertiesBean counter records under one getter.
 */
package com.dravator.basic.dao.model.response.news;

import java.util.List;

public class NewsPropertiesResult {
    private List<NewsPropertiesBean> list;

    public List<NewsPropertiesBean> getList() {
        return list;
    }
}
