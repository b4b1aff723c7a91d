/*
 * Wraps a list of user ServiceBean entries, and unlike most holders here the list can be replaced
 * through setList.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.user.ServiceBean;

import java.util.List;

public class ServiceBeanResult {
    private List<ServiceBean> list;

    public List<ServiceBean> getList() {
        return list;
    }

    public void setList(List<ServiceBean> list) {
        this.list = list;
    }
}
