package com.dravator.rmcb.dao.model.response.work;

import java.util.List;

/** A channel of the sign-in pickers: rows with columns drill down, the others are picked (isCheck). */
public class ChannelBean {
    private String name;
    private List<ColumnBean> columnList;
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public boolean hasColumn() {
        return columnList != null && !columnList.isEmpty();
    }

    public boolean isCheck() {
        return isCheck;
    }
}
