package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.PopDataBean;

import java.util.List;

/**
 * Carries the float adverts of a channel.
 */
public class FloatHZEvent {
    /**
     * The float adverts
     */
    private List<PopDataBean> popDataList;

    public FloatHZEvent(List<PopDataBean> popDataList) {
        this.popDataList = popDataList;
    }
}
