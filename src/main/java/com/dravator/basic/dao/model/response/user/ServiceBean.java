/*
 * Holds a service's name, icon and url, each readable and settable, plus an int type that has only
 * a setter; ServiceBeanResult and ServiceGroupBean gather these into lists.
 */
package com.dravator.basic.dao.model.response.user;

public class ServiceBean {
    private String servicename;
    private String icon;
    private String url;
    private int type;

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
