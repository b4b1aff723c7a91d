package com.dravator.rmcb.work.network.response;

/** A reviewer shown by name. */
public class ReviewerBean {
    private String name;

    public String getName() {
        return name;
    }
}
