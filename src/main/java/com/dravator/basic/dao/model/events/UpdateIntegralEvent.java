package com.dravator.basic.dao.model.events;

/**
 * Carries the user's available points after points were added.
 */
public class UpdateIntegralEvent {
    /**
     * Available points
     */
    private int availableScore;

    public UpdateIntegralEvent(int availableScore) {
        this.availableScore = availableScore;
    }
}
