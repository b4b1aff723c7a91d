package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.LeaderListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

/** A leader channel's page (leaders, their channel's sub-channels and news) and its presenter. */
public interface LeaderWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        void handleError(boolean fromLoadMore, String type, int errCode, String msg);

        void handleLeaderList(LeaderListResult result);

        void handleChannelListByCode(ChannelListResult result);

        void handleNewsListResult(NewsContentResult result);
    }

    interface Presenter {
        void start();

        /** A page of the site's leaders; type picks the kind of leader (0 all). */
        void requestLeaderList(int pageNum, int type);

        void requestChannelListByCode(ChannelListParams params);

        /** A page of the channel's news: its jsonPath when set, else by channel id. */
        void requestNewsData(NewsContentListParams params);
    }
}
