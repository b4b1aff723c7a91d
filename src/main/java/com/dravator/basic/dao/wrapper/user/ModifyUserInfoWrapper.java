package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.ModifyUserInfoParams;
import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;

/**
 * The user's account screens (settings, profile) and their presenter.
 */
public interface ModifyUserInfoWrapper {

    interface View {
        void setPresenter(Presenter presenter);

        /** A request failed; tag is the class name of what failed (e.g. LoginOutLogic). */
        void handleError(boolean netError, String tag, int errorCode, String msg);

        void handleSendCodeResult(CommonResponse commonResponse);

        void handleUploadHeadImgResult(UploadHeadImgResult commonResponse);

        void handleLoginOutResult(CommonResponse commonResponse);

        void handleModifyUserInfoResult(CommonResponse commonResponse, ModifyUserInfoParams params);
    }

    interface Presenter {
        /** Ends the user's session on the server; the answer goes to handleLoginOutResult. */
        void requestLoginOut();
    }
}
