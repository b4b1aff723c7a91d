/*
 * Channel-list response with an id, an alias, an int isShowSub value and a list of ChannelBean;
 * only the list has a setter, so it alone can be replaced after the object is built.
 */
package com.dravator.basic.dao.model.response;

import java.util.List;

public class ChannelListResult {
    private String id;
    private String alias;
    private int isShowSub;
    private List<ChannelBean> list;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public int getIsShowSub() {
        return isShowSub;
    }

    public List<ChannelBean> getList() {
        return list;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }
}
