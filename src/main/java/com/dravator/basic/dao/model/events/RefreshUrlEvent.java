package com.dravator.basic.dao.model.events;

import androidx.fragment.app.Fragment;

/**
 * Asks a web page to load another URL.
 */
public class RefreshUrlEvent {
    /**
     * The fragment to load the URL in
     */
    private Fragment fragment;
    /**
     * URL to load
     */
    private String url;

    public Fragment getFragment() {
        return fragment;
    }

    public String getUrl() {
        return url;
    }
}
