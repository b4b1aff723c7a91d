package com.dravator.basic.dao.model.events;

/**
 * Posted when the sliding verification succeeded.
 */
public class SlidingVerifyEvent {
    /**
     * Verification id
     */
    private String id;

    public SlidingVerifyEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
