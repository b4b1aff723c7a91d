/*
 * Sends one keyword. An unset keyword is sent empty by getMap and omitted by getMapNotNull.
 */
package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

public class SearchMediaItemParams extends BaseParam {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
