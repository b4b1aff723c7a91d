/*
 * Sends a single id. Left unset, getMap sends it as an empty string and getMapNotNull leaves it
 * out.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class ChannelInfoParams extends BaseParam {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
