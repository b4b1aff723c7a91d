/*
 * Sends the logout request through LoginOutLogic on an IO thread, tied to the context's lifecycle
 * through LifecycleBinder. The answer goes to handleLoginOutResult on the main thread. A failure
 * goes to handleError with true, the LoginOutLogic class name and code 0. Logout is the only
 * request made here; the view's other callbacks are not driven by this presenter.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.dao.logic.user.LoginOutLogic;
import com.dravator.basic.dao.wrapper.user.ModifyUserInfoWrapper;

import app.config.LifecycleBinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The account requests of the settings screen. Answers reach the screen on the main thread while
 * it lives.
 */
public class ModifyUserInfoPresenter implements ModifyUserInfoWrapper.Presenter {
    private final Context context;
    private final ModifyUserInfoWrapper.View view;

    public ModifyUserInfoPresenter(Context context, ModifyUserInfoWrapper.View view) {
        this.context = context;
        this.view = view;
        // Registers the presenter with the view while it is being constructed, before any request
        // can be made.
        view.setPresenter(this);
    }

    @Override
    public void requestLoginOut() {
        new LoginOutLogic().load()
                .subscribeOn(Schedulers.io())
                .compose(LifecycleBinder.bind(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::handleLoginOutResult,
                        throwable -> view.handleError(true, LoginOutLogic.class.getName(), 0, throwable.getMessage()));
    }
}
