/*
 * Pairs one leader's news view with its presenter: requestLeaderNewsContent takes the params, and
 * the view answers through either handleLeaderNewsContent or handleError.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.LeaderNewsContentParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

/** One leader's news (by the leader's label) and its presenter. */
public interface LeaderNewsContentWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        void handleError(boolean isCache, String cacheKey, int code, String msg);

        void handleLeaderNewsContent(NewsContentResult result);
    }

    interface Presenter {
        void requestLeaderNewsContent(LeaderNewsContentParams params);
    }
}
