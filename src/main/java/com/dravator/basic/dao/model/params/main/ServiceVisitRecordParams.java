/*
 * Both values are fixed at construction. The int channelId is sent as decimal text, so 12 becomes
 * "12".
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class ServiceVisitRecordParams extends BaseParam {
    private int channelId;
    private String contentId;

    public ServiceVisitRecordParams(int channelId, String contentId) {
        this.channelId = channelId;
        this.contentId = contentId;
    }
}
