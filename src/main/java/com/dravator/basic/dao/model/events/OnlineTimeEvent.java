package com.dravator.basic.dao.model.events;

/**
 * Reports the online-time target: state 0 while counting or at the target, 1 when stopped.
 */
public class OnlineTimeEvent {
    /**
     * Target online time in seconds
     */
    private int targetSeconds;
    /**
     * 0 counting or reached, 1 stopped
     */
    private int state;

    public OnlineTimeEvent(int targetSeconds, int state) {
        this.targetSeconds = targetSeconds;
        this.state = state;
    }
}
