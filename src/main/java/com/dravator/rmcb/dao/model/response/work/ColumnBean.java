package com.dravator.rmcb.dao.model.response.work;

import java.util.List;

/** A column of a channel: columns with children drill down; isChkDisabled ones can't be picked. */
public class ColumnBean {
    private String name;
    private boolean isChkDisabled;
    private boolean isCheck;
    private List<ColumnBean> children;

    public String getName() {
        return name;
    }

    public boolean isChkDisabled() {
        return isChkDisabled;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean hasChild() {
        return children != null && !children.isEmpty();
    }
}
