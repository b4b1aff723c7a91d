/*
 * Serves a program's VOD detail page with two requests. The info request comes from
 * RequestRTFLiveInfoLogic: it runs on IO, is tied to the context's lifecycle through
 * LifecycleBinder and is delivered on the main thread, to handleRTFLiveInfo or handleError. The
 * play count goes straight to RftApi as fire-and-forget: it has no lifecycle binding and no
 * main-thread hop, its answer is ignored and an error is only printed.
 */
package com.dravator.basic.dao.presenter.rtf;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveInfoLogic;
import com.dravator.basic.dao.logic.rtf.RftApi;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.wrapper.rtf.ProgramVodDetailWrapper;

import app.config.LifecycleBinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The requests of a program's VOD detail page. Answers reach the page on the main thread while
 * it lives.
 */
public class ProgramVodDetailPresenter implements ProgramVodDetailWrapper.Presenter {
    private final Context context;
    private final ProgramVodDetailWrapper.View view;

    public ProgramVodDetailPresenter(Context context, ProgramVodDetailWrapper.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestRTFProgramInfo(RTFProgramInfoParams params) {
        new RequestRTFLiveInfoLogic().load(params)
                .subscribeOn(Schedulers.io())
                .compose(LifecycleBinder.bind(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::handleRTFLiveInfo,
                        throwable -> view.handleError(true, RequestRTFLiveInfoLogic.class.getName(), 0, throwable.getMessage()));
    }

    /** A failed count is not retried and not shown. */
    @Override
    public void addPlayCount(VodIdParams params) {
        // The subscription is neither kept nor bound to the lifecycle, so the count request
        // finishes even if the page closes first.
        RetrofitManager.getInstance().create(RftApi.class)
                .addPlayCount(params.getMap())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }
}
