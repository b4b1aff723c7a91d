/*
 * Fetches one page of a leader's news. The params' map becomes the query of api/leader/news, and
 * the call runs on an io thread. On the main thread the view then gets either the result or a
 * first-page error, with fromLoadMore false, an empty tag and code -1.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.LeaderNewsContentParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.main.LeaderNewsContentWrapper;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** Loads a page of one leader's news by the leader's label (api/leader/news). */
public class LeaderNewsContentPresenter implements LeaderNewsContentWrapper.Presenter {

    public interface LeaderNewsApi {
        @GET("api/leader/news")
        Observable<NewsContentResult> getLeaderNews(@QueryMap Map<String, String> params);
    }

    private final LeaderNewsContentWrapper.View view;

    /**
     * Only the view is kept; registering with it lets the view call requestLeaderNewsContent.
     */
    public LeaderNewsContentPresenter(Context context, LeaderNewsContentWrapper.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestLeaderNewsContent(LeaderNewsContentParams params) {
        RetrofitManager.getInstance().create(LeaderNewsApi.class).getLeaderNews(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::handleLeaderNewsContent,
                        throwable -> view.handleError(false, "", -1, String.valueOf(throwable.getMessage())));
    }
}
