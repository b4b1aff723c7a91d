/*
 * The event id is fixed by the constructor; there is no setter to change it.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

public class DailyLivingParams extends BaseParam {
    private String eventId;

    public DailyLivingParams(String eventId) {
        this.eventId = eventId;
    }
}
