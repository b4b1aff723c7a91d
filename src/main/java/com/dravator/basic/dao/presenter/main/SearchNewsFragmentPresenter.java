/*
 * Runs the search screen's requests on an IO thread and hands each answer to the view on the main
 * thread, all through the shared load helper. Channel and content-type searches come from logic
 * classes. Program and media searches call SearchApi directly, and the program search first turns
 * a non-success answer into an error. Every subscription goes into one CompositeDisposable. After
 * destroy nulls the view, load's null checks drop any result or error that still arrives.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.news.GetChannelAllContentsLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.logic.news.SearchApi;
import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The search pages' requests. Answers reach the page on the main thread until {@link #destroy()};
 * a failure reaches handleError with the failing logic's class name (the program and media
 * searches by their own names).
 */
public class SearchNewsFragmentPresenter implements SearchNewsFragmentWrapper.Presenter {
    private SearchNewsFragmentWrapper.View view;
    /**
     * Collects each subscription made by load so destroy can drop them all in one clear; a cleared
     * CompositeDisposable still accepts new ones, so a request made after destroy still runs, but
     * its answer is dropped because view is null.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SearchNewsFragmentPresenter(Context context, SearchNewsFragmentWrapper.View view) {
        this.view = view;
        // The presenter hands itself to the view at construction, so the view can call requests as
        // soon as this constructor returns.
        view.setPresenter(this);
    }

    private SearchApi api() {
        // Builds the SearchApi service from the shared RetrofitManager on each call rather than
        // keeping one in a field.
        return RetrofitManager.getInstance().create(SearchApi.class);
    }

    @Override
    public void requestChannelAllContents(GetChannelAllContentsParams params) {
        load(new GetChannelAllContentsLogic().load(params), GetChannelAllContentsLogic.class.getName(),
                result -> view.handleChannelAllContentsResult(result));
    }

    /** An answer other than success is a failure. */
    @Override
    public void requestSearchVod(GetChannelAllContentsParams params) {
        // The map unwraps the response: an answer with isSuccess false, or a success with null
        // data, throws, and RxJava routes that to load's error branch, so handleError gets the tag
        // "requestSearchVod" and a message like "program search: <code> <msg>".
        Observable<VodProgramListResult> request = api().searchVod(params.getMap()).map(response -> {
            if (!response.isSuccess() || response.getData() == null) {
                throw new IllegalStateException("program search: " + response.code + " " + response.msg);
            }
            return response.getData();
        });
        load(request, "requestSearchVod", result -> view.handleSearchVodResult(result));
    }

    @Override
    public void getMediaListByKeyword(SearchMediaItemParams params) {
        // The media answer is passed on as it comes, with no success check, unlike the program
        // search.
        load(api().searchMedia(params.getMap()), "getMediaListByKeyword", result -> view.handleSearchDgMediaResult(result));
    }

    @Override
    public void requestNewsListByType(ClassifySearchNewsParam params) {
        // Type search results go to the same handleChannelAllContentsResult as the channel search,
        // so the view receives both through one callback.
        load(new RequestNewsListResultLogic().load(params), RequestNewsListResultLogic.class.getName(),
                result -> view.handleChannelAllContentsResult(result));
    }

    @Override
    public void destroy() {
        // Nulling the view stops delivery even for an answer already queued on the main thread,
        // which the clear that follows can no longer cancel.
        view = null;
        disposables.clear();
    }

    private <T> void load(Observable<T> request, String tag, Consumer<T> onResult) {
        // Every error reaches the view with isCache false and code -1; only the tag tells the
        // requests apart.
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) {
                        onResult.accept(result);
                    }
                }, throwable -> {
                    if (view != null) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the view never receives a null msg.
                        view.handleError(false, tag, -1, String.valueOf(throwable.getMessage()));
                    }
                }));
    }
}
