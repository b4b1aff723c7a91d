package com.dravator.basic.dao.model.events;

/**
 * Switches the black mode of the main screen's bottom bar.
 */
public class MainActivityBlackModeSetEvent {
    /**
     * True for the black bar
     */
    private boolean isMainActivityBlackMode;

    public MainActivityBlackModeSetEvent(boolean isMainActivityBlackMode) {
        this.isMainActivityBlackMode = isMainActivityBlackMode;
    }

    public boolean isMainActivityBlackMode() {
        return isMainActivityBlackMode;
    }
}
