package com.dravator.basic.dao.model.events;

/**
 * Asks for the user info or the user UI to be reloaded.
 */
public class MediaCheckEvent {
    public static final int RELOAD_USER_INFO = 1;
    public static final int RELOAD_USER_UI = 2;

    /**
     * RELOAD_USER_INFO or RELOAD_USER_UI
     */
    private int type;

    public MediaCheckEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
