package com.dravator.basic.dao.model.events;

/**
 * Posted when the IM set-up of a VOD page failed.
 */
public class RftStartTimeEvent {
    /**
     * Value posted (true where posted)
     */
    private boolean start;

    public RftStartTimeEvent(boolean start) {
        this.start = start;
    }
}
