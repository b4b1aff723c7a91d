package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.model.params.news.AddIntegralParam;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.AddShareCountParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;

/**
 * The main screen and its presenter.
 */
public interface MainActivityWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        /** The pop-up (no float title/url) or the float entry of the app. */
        void handlePopNews(PopDataBean bean);

        void handleUserInfo(UserInfoBean response);

        /** The signed-in user's follows may have changed. */
        void handleUserFollowList();

        void handleAddIntegral(AddIntegralResponse response);

        /**
         * A request failed. apiName is the class name of what failed (e.g. PopNewsLogic);
         * errorCode tells the request apart (for PopNewsLogic 0 = pop-up, 1 = float entry).
         */
        void handleError(boolean fromCache, String apiName, int errorCode, String msg);

        /** Whether web pages get a white background. */
        void handleWebStyle(boolean isWhiteBg);

        void handleSiteInfoResult(RequestSiteInfoResult response);
    }

    interface Presenter {
        /** The app was opened for the first time after the privacy consent. */
        void setOpenApp();

        /** Shows the kept user; with refresh true also asks the server again. */
        void userLocalData(boolean refresh);

        void userInfo(UserInfoParams params);

        void addReadCount(AddReadCountParams params);

        void addShareCount(AddShareCountParams params);

        /** Reports an app open to the statistics services. */
        void openStatistic();

        /** Adds points for an action; the result goes to handleAddIntegral. */
        void addIntegral(AddIntegralParam param);

        /** Adds points for an action without telling the screen. */
        void onlyAddIntegral(AddIntegralParam param);

        /** Fetches the app config (theme) again; it applies at the next start. */
        void requestAppConfig();

        void requestPopupsNews(PopNewsParams params, boolean isFloat);

        void destroy();
    }
}
