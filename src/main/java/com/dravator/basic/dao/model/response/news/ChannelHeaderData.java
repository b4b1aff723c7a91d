/*
 * Pairs an int type with an untyped payload; readers must cast itemData according to type.
 */
package com.dravator.basic.dao.model.response.news;

public class ChannelHeaderData {
    private int type;
    private Object itemData;

    public ChannelHeaderData(int type, Object itemData) {
        this.type = type;
        this.itemData = itemData;
    }

    public int getType() {
        return type;
    }

    public Object getItemData() {
        return itemData;
    }
}
