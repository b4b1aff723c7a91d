package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;

/**
 * The search result pages and their presenter. A failure reaches handleError with the class name
 * of the logic that failed (GetChannelAllContentsLogic, RequestNewsListResultLogic, ...).
 */
public interface SearchNewsFragmentWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        void handleError(boolean isCache, String tag, int errorCode, String errorMsg);

        /** A page of the news found (by keyword in a channel, or by content type). */
        void handleChannelAllContentsResult(NewsContentResult result);

        /** A page of the programs found. */
        default void handleSearchVodResult(VodProgramListResult result) {
        }

        /** The media accounts found. */
        default void handleSearchDgMediaResult(SubscribeRecommendListResult result) {
        }
    }

    interface Presenter {
        /** A page of the news of a channel (or of all channels) matching the keyword. */
        void requestChannelAllContents(GetChannelAllContentsParams params);

        /** A page of the programs matching the keyword. */
        void requestSearchVod(GetChannelAllContentsParams params);

        /** The media accounts matching the keyword. */
        void getMediaListByKeyword(SearchMediaItemParams params);

        /** A page of the news of one content type matching the keyword. */
        void requestNewsListByType(ClassifySearchNewsParam params);

        /** Drops the page: pending answers are not delivered any more. */
        void destroy();
    }
}
