package com.dravator.basic.dao.model.notification;

/**
 * Payload of a push message.
 */
public class PushBean {
    /**
     * Title
     */
    private String title;
    /**
     * Text
     */
    private String content;
    /**
     * Custom part
     */
    private PushCustomBean custom;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PushCustomBean getCustom() {
        return custom;
    }
}
