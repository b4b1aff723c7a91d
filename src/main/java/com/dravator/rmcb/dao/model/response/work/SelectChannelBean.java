package com.dravator.rmcb.dao.model.response.work;

import java.util.List;

/** A chosen channel with the columns chosen in it. */
public class SelectChannelBean {
    private String channelName;
    private List<ColumnBean> columnList;

    public String getChannelName() {
        return channelName;
    }

    public List<ColumnBean> getColumnList() {
        return columnList;
    }
}
