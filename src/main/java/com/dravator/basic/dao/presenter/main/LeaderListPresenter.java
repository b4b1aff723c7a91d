/*
 * Serves a leader channel's screen: each request builds its query, runs on an io thread and hands
 * the answer to the matching LeaderWrapper.View handler on the main thread, while failures go to
 * the view's handleError. News comes either from a static JSON file under the channel's jsonPath
 * or from the news API by query, chosen on each call in requestNewsData. Every subscription goes
 * into one CompositeDisposable, and sub-channels come through ChannelRepository, which calls the
 * view back itself.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.main.LeaderListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.main.LeaderWrapper;

import java.util.HashMap;
import java.util.Map;

import app.config.ChannelRepository;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Loads a leader channel's page: the site's leaders (api/leader/list), the channel's
 * sub-channels (ChannelRepository) and its news, from the channel's static jsonPath (list_N.json
 * beside it for page N) or by channel id (api/news/list).
 */
public class LeaderListPresenter implements LeaderWrapper.Presenter {

    public interface LeaderApi {
        @GET("api/leader/list")
        Observable<LeaderListResult> getLeaderList(@QueryMap Map<String, String> params);

        @GET("api/news/list")
        Observable<NewsContentResult> getNewsList(@QueryMap Map<String, String> params);
    }

    private final Context context;
    private final LeaderWrapper.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LeaderListPresenter(Context context, LeaderWrapper.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    private LeaderApi api() {
        return RetrofitManager.getInstance().create(LeaderApi.class);
    }

    @Override
    public void requestLeaderList(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("type", String.valueOf(type));
        // Leader lists carry no load-more flag, so a failure always reaches the view as a
        // first-page error.
        load(api().getLeaderList(params), false, view::handleLeaderList);
    }

    @Override
    public void requestChannelListByCode(ChannelListParams params) {
        ChannelRepository.requestChannelList(context, params, view::handleChannelListByCode);
    }

    @Override
    public void requestNewsData(NewsContentListParams params) {
        Map<String, String> map = params.getMapNotNull();
        // Removed from the map so it is never sent to the news API as a query parameter; whether
        // it is present decides between the static file and the API.
        String jsonPath = map.remove("jsonPath");
        int pageNum = params.getPageNum();
        Observable<NewsContentResult> request;
        if (!TextUtils.isEmpty(jsonPath)) {
            // Page 1 or lower reads jsonPath itself. Page N replaces its last segment: at page 3,
            // .../abc/list.json becomes .../abc/list_3.json. A path without '/' gives just
            // list_3.json.
            String url = pageNum <= 1 ? jsonPath
                    : jsonPath.substring(0, jsonPath.lastIndexOf('/') + 1) + "list_" + pageNum + ".json";
            request = RetrofitManager.getInstance().create(NewsFragmentPresenter.NewsApi.class).getNewsList(url);
        } else {
            request = api().getNewsList(map);
        }
        // Pages after the first are flagged as load-more, so the view can tell a failed append
        // from a failed first load.
        load(request, pageNum > 1, view::handleNewsListResult);
    }

    /**
     * Subscribes on an io thread and delivers to onResult on the main thread. On error the view
     * gets fromLoadMore, an empty tag, code -1 and the message, which String.valueOf turns into
     * "null" when the throwable has none.
     */
    private <T> void load(Observable<T> request, boolean fromLoadMore, Consumer<T> onResult) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, throwable -> view.handleError(fromLoadMore, "", -1, String.valueOf(throwable.getMessage()))));
    }
}
