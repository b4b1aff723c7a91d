package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.PopDataBean;

/**
 * Carries the float advert of the home page; a null bean means none was loaded.
 */
public class FloatEvent {
    /**
     * The float advert
     */
    private PopDataBean bean;

    public FloatEvent(PopDataBean bean) {
        this.bean = bean;
    }

    public PopDataBean getBean() {
        return bean;
    }
}
