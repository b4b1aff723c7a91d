package com.dravator.basic.dao.model.events;

/**
 * Asks a news list to auto-play the video at a position.
 */
public class NewsListVideoAutoPlayEvent {
    /**
     * Adapter position of the video
     */
    private int position;
    /**
     * Second argument of the event (false where posted)
     */
    private boolean flag;
    /**
     * Play tag of the list
     */
    private String playTag;

    public NewsListVideoAutoPlayEvent(int position, boolean flag, String playTag) {
        this.position = position;
        this.flag = flag;
        this.playTag = playTag;
    }

    public int getPosition() {
        return position;
    }

    public String getPlayTag() {
        return playTag;
    }
}
