package com.dravator.basic.dao.model.events;

/**
 * Alpha (0..1) of the title bar over the home banner.
 */
public class ScrollAlphaEvent {
    /**
     * 0 transparent, 1 opaque
     */
    private float alpha;

    public ScrollAlphaEvent(float alpha) {
        this.alpha = alpha;
    }
}
