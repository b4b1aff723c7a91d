package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.ServiceBeanResult;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;

/**
 * A main-screen tab page with channel tabs and its presenter.
 */
public interface MainNewsFragmentWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        void handleChannelResult(ChannelListResult result);

        void handleError(boolean isMore, String code, int pageAll, String pageMsg);

        /** A variant home's header data (banners, top news, service grids); pages without one ignore it. */
        default void handleHomeResult(MainNewsFragmentPresenter.HomeMergeData homeMergeData) {
        }

        /** The user's frequent services; pages without the grid ignore them. */
        default void handleUserFrequentServiceResult(ServiceBeanResult serviceList) {
        }
    }

    interface Presenter {
        /** Loads the channels under the params' parent channel; the answer goes to handleChannelResult. */
        void requestChannelResult(ChannelListParams params);

        /** Keeps the user's edited channel list (order and subscriptions) for the params' parent channel. */
        void cacheChannelResult(ChannelListParams params, ChannelListResult result);

        /**
         * Loads a variant home's header: the head banner of headBannerCode's channel, the top news
         * of topNewsCode's channel, the service channels under serviceCode, the bottom banner
         * (bottomBannerCode's channel items) and the user's frequent services; all of it goes to
         * handleHomeResult at once.
         */
        void requestJXXWHomeData(String headBannerCode, String topNewsCode, String serviceCode, String bottomBannerCode);

        /**
         * Loads a variant home's header: the banner of bannerCode's channel, the channels under
         * channelCode and the items of listCode's channel; all of it goes to handleHomeResult at once.
         */
        void requestHomeData(String bannerCode, String channelCode, String listCode);

        /** Loads the user's frequent services; the answer goes to handleUserFrequentServiceResult. */
        void requestJXXWUserFrequentService();

        /** Drops the page: pending answers are not delivered any more. */
        void destroy();
    }
}
