package com.dravator.rmcb.work.network.response;

/** A picture attached to a manuscript (its thumbnail's address). */
public class ManuscriptAttaches {
    private String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
