package com.dravator.basic.dao.model.events;

/**
 * Asks the web page to load a URL.
 */
public class LoadUrlEvent {
    /**
     * URL to load
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
