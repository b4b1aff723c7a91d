/*
 * Starts upload requests by pairing each parameter object with the logic class that executes it,
 * then routes replies back to the view. Success replies are told apart by the class name they
 * carry. Each request method and its branch in handleSuccessReply must therefore name the same
 * logic class.
 */
package com.dravator.rmcb.dao.presenter.work;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.rmcb.dao.logic.FastUploadFileLogic;
import com.dravator.rmcb.dao.logic.UploadFilesNewLogic;
import com.dravator.rmcb.dao.model.params.FastUploadParams;
import com.dravator.rmcb.dao.model.params.UploadFileNewParams;
import com.dravator.rmcb.dao.model.response.work.FastUploadResult;
import com.dravator.rmcb.dao.model.response.work.UploadNewsResult;
import com.dravator.rmcb.dao.wrapper.work.UploadFilesNewWrapper;

public class UploadFilesNewPresenter extends BasePresenter<UploadFilesNewWrapper.View> implements UploadFilesNewWrapper.Presenter {

    public UploadFilesNewPresenter(Context context, UploadFilesNewWrapper.View view) {
        super(context, view);
    }

    @Override
    public void uploadFiles(UploadFileNewParams params) {

        // The reply to this request carries UploadFilesNewLogic's name, so it reaches the first
        // branch of handleSuccessReply.
        request(params, UploadFilesNewLogic.class);
    }

    /**
     * 图片删除，此处为空实现
     */
    @Override
    public void deletePic(UploadFileNewParams publicUpData) {
    }

    /**
     * 无存量图片新增
     */
    @Override
    public void fastUpload(FastUploadParams fastUploadParams) {
        request(fastUploadParams, FastUploadFileLogic.class);
    }

    @Override
    public void handleError(boolean isHandle, String className, int code, String msg) {
        // Errors are not filtered here; each one goes unchanged to the view.
        mView.handleError(isHandle, className, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String className, T result, P params) {
        // The base handling runs before the view is told, and a class name matching neither branch
        // gets only that base handling.
        super.handleSuccessReply(className, result, params);
        if (UploadFilesNewLogic.class.getName().equals(className)) {
            mView.handleUploadFiles((UploadNewsResult) result);
        } else if (FastUploadFileLogic.class.getName().equals(className)) {
            mView.handleFastUploadFiles((FastUploadResult) result);
        }
    }
}
