package com.dravator.basic.dao.model.events;

/**
 * Asks for a read (optionType 0) or share (optionType 1) count of a content.
 */
public class AddCountEvent {
    /**
     * Content id
     */
    private String id;
    /**
     * Content type
     */
    private int type;
    /**
     * 0 read, 1 share
     */
    private int optionType;

    public AddCountEvent(String id, int type, int optionType) {
        this.id = id;
        this.type = type;
        this.optionType = optionType;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getOptionType() {
        return optionType;
    }
}
