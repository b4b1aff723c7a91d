/*
 * Wraps a single vodId string for BaseParam to send.
 */
package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

public class VodIdParams extends BaseParam {
    private String vodId;

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
