/*
 * Groups four NewsLiveContentResult sets of the same shape under separate getters, each a
 * LiveNewBean list with its own total; any of them stays null when not filled.
 */
package com.dravator.basic.dao.model.response.news;

public class NewsLiveMergeData2 {
    private NewsLiveContentResult livePreviewListResult;
    private NewsLiveContentResult liveOnListResult;
    private NewsLiveContentResult livePlaybackResult;
    private NewsLiveContentResult liveRecommendResult;

    public NewsLiveContentResult getLivePreviewListResult() {
        return livePreviewListResult;
    }

    public NewsLiveContentResult getLiveOnListResult() {
        return liveOnListResult;
    }

    public NewsLiveContentResult getLivePlaybackResult() {
        return livePlaybackResult;
    }

    public NewsLiveContentResult getLiveRecommendResult() {
        return liveRecommendResult;
    }
}
