package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.rft.EPGParams2;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;

/**
 * A channel's news feed page and its presenter. A page hears only the answers it asks for, so an
 * answer does nothing unless the page takes it.
 */
public interface NewsFragmentWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        void handleError(boolean isCache, String cacheKey, int code, String msg);

        /** A page of the channel's news. */
        default void handleNewsListResult(NewsContentResult result) {
        }

        /** The channel's banner (carousel) items. */
        default void handleBannerResult(NewsContentResult result) {
        }

        default void handleChannelInfo(ChannelInfoResponse channelInfo) {
        }

        /** A page of a style card's contents. */
        default void handleStyleCardContents(NewsContentResult result) {
        }

        /** The programmes on air of the radio/TV channels of a page. */
        default void handleNewsLiveProgramList(NewsLiveProgramResponse response) {
        }

        /** The page the EPG request carried, once the programmes were handed over. */
        default void handleMergeEPGNewsListResult(NewsContentResult result) {
        }

        /** The channel's child channels. */
        default void handleChannelListByCode(ChannelListResult result) {
        }

        default void handleAddFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }

        default void handleCancelFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }

        /** The first page's leader card (the leaders and the card's place in the feed). */
        default void handleLeaderCardData(LeaderHomeCardBean leaderCard) {
        }
    }

    interface Presenter {
        /** A page of the channel's news; the first page also brings its banner. */
        void requestNewsData(ChannelBean channel, int pageNum);

        /**
         * The parts of the channel's feed asked for: the banner, the channel's info, the programmes on
         * air, a page of the news list.
         */
        void requestNewsData(boolean banner, boolean channelInfo, boolean livePrograms, boolean newsList,
                             ChannelBean channel, int pageNum);

        void requestStyleCardContents(StyleCardContentsParams params);

        /** A page of a virtual channel's contents. */
        void requestChannelAllContents(ChannelBean channel, GetChannelAllContentsParams params);

        void requestChannelAllContentsRx(ChannelBean channel, int pageNum, int pageSize);

        /** The programmes on air of the channels, then the page it was asked for. */
        void requestEPG(EPGParams2 params, NewsContentResult result);

        void requestChannelListByCode(ChannelListParams params);

        void requestLeaderCardData();

        /** Drops the page: pending answers are not delivered any more. */
        void destroy();
    }
}
