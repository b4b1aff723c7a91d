/*
 * Carries a list of picture strings, exposed through one getter and no setter.
 */
package com.dravator.basic.dao.model.response.news;

import java.util.List;

public class NewsRecommBean {
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }
}
