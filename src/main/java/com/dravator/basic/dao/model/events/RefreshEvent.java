package com.dravator.basic.dao.model.events;

import androidx.fragment.app.Fragment;

/**
 * Asks the current page to refresh; a web page reloads only when it is the given fragment.
 */
public class RefreshEvent {
    /**
     * The fragment to reload
     */
    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }
}
