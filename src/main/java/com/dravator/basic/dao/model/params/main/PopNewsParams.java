/*
 * Sends one URL string under the key jsonUrl, taken from the field name.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class PopNewsParams extends BaseParam {
    private String jsonUrl;

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
