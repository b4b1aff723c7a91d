package com.dravator.basic.dao.wrapper.rtf;

import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;

/**
 * A radio/TV program's VOD detail page and its presenter.
 */
public interface ProgramVodDetailWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        /** The live room's IM signature of the user. */
        void handleGetUserSig(NewsLiveUserSigBean result);

        /** The program's info (its share URL). */
        void handleRTFLiveInfo(RTFLiveInfoResult result);

        /** The program's activity. */
        void handleActivityResult(RftBaseActivityResult result);

        /** A request failed; logicName is the class name of what failed (e.g. RequestRTFLiveInfoLogic). */
        void handleError(boolean showError, String logicName, int code, String message);

        /** The program's list of episodes. */
        void handleVodProgramList(ProgramListResult result);
    }

    interface Presenter {
        /** Loads the program's info; the answer goes to handleRTFLiveInfo. */
        void requestRTFProgramInfo(RTFProgramInfoParams params);

        /** Counts one play of the episode on the server. */
        void addPlayCount(VodIdParams params);
    }
}
