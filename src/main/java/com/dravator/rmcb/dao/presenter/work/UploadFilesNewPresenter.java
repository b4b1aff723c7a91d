package com.dravator.rmcb.dao.presenter.work;

import android.content.Context;
import android.os.Parcelable;

import api.UploadApi;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.config.LifecycleBinder;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RequestBodyBuilder;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.rmcb.dao.logic.FastUploadFileLogic;
import com.dravator.rmcb.dao.logic.UploadFilesNewLogic;
import com.dravator.rmcb.dao.model.params.FastUploadParams;
import com.dravator.rmcb.dao.model.params.UploadFileNewParams;
import com.dravator.rmcb.dao.model.response.work.FastUploadResult;
import com.dravator.rmcb.dao.model.response.work.UploadNewsResult;
import com.dravator.rmcb.dao.wrapper.work.UploadFilesNewWrapper;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UploadFilesNewPresenter extends BasePresenter<UploadFilesNewWrapper.View> implements UploadFilesNewWrapper.Presenter {

    public UploadFilesNewPresenter(Context context, UploadFilesNewWrapper.View view) {
        super(context, view);
    }

    @Override
    public void uploadFiles(UploadFileNewParams params) {

        // The result comes back through handleSuccessReply, matched by this logic's class name.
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
        // The file path goes under the key "file", apart from the plain fields in getMap(), when
        // the request body is built.
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("file", fastUploadParams.getFilePath());
        RequestBody body = RequestBodyBuilder.build(fastUploadParams.getMap(), mHashMap);
        request(fastUploadParams, FastUploadFileLogic.class);
        // The subscription is bound to the view's lifecycle through LifecycleBinder. Only onNext
        // reaches the view; errors and completion are not reported.
        RetrofitManager.getInstance().create(UploadApi.class).fastUpload(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(LifecycleBinder.bindLifecycle(mView)).subscribe(new Observer<FastUploadResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(FastUploadResult result) {
                mView.handleFastUploadFiles(result);
            }
        });
    }

    @Override
    public void handleError(boolean isHandle, String className, int code, String msg) {
        // Errors from both logic classes go to the view unfiltered, and className tells them
        // apart.
        mView.handleError(isHandle, className, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String className, T result, P params) {
        super.handleSuccessReply(className, result, params);
        // Dispatch on the class name that produced the reply. A name matching neither logic class
        // gets only the base handling.
        if (UploadFilesNewLogic.class.getName().equals(className)) {
            mView.handleUploadFiles((UploadNewsResult) result);
        } else if (FastUploadFileLogic.class.getName().equals(className)) {
            mView.handleFastUploadFiles((FastUploadResult) result);
        }
    }
}
