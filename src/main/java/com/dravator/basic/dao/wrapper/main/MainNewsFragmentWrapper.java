package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;

/**
 * A main-screen tab page with channel tabs and its presenter.
 */
public interface MainNewsFragmentWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        void handleChannelResult(ChannelListResult result);

        void handleError(boolean isMore, String code, int pageAll, String pageMsg);
    }

    interface Presenter {
        /** Loads the channels under the params' parent channel; the answer goes to handleChannelResult. */
        void requestChannelResult(ChannelListParams params);

        /** Keeps the user's edited channel list (order and subscriptions) for the params' parent channel. */
        void cacheChannelResult(ChannelListParams params, ChannelListResult result);

        /** Drops the page: pending answers are not delivered any more. */
        void destroy();
    }
}
