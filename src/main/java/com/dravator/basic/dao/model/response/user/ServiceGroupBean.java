/*
 * A named group with its list of ServiceBean entries, both read through getters.
 */
package com.dravator.basic.dao.model.response.user;

import java.util.List;

public class ServiceGroupBean {
    private String groupname;
    private List<ServiceBean> serviceList;

    public String getGroupname() {
        return groupname;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }
}
