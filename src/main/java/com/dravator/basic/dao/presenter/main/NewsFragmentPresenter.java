/*
 * Fetches a channel's feed parts and hands each one to NewsFragmentWrapper.View on the main
 * thread. requestNewsData derives every file URL from the channel's jsonPath and fetches only the
 * parts its flags ask for, each as its own request, so banner, channel info and news arrive
 * independently. lastPageNum is set by the news, style-card and all-contents requests and read by
 * isNoStickyNews. All subscriptions share one CompositeDisposable; destroy nulls the view that
 * every callback checks and then clears it, and the lifecycle-aware constructor calls destroy on
 * ON_DESTROY.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.rft.EPGParams2;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;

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
import retrofit2.http.Url;

/**
 * Loads a channel's feed. A channel's news is a static JSON file (a NewsContentResult) at the
 * channel's jsonPath for the first page, list_N.json beside it for page N, and its banner items
 * banner.json beside it. Style-card contents, virtual channels' contents and the EPG come from the
 * site's API.
 */
public class NewsFragmentPresenter implements NewsFragmentWrapper.Presenter {

    /** The feed's calls. */
    public interface NewsApi {
        @GET
        Observable<NewsContentResult> getNewsList(@Url String url);

        @GET("api/styleCard/contents")
        Observable<NewsContentResult> getStyleCardContents(@QueryMap Map<String, String> params);

        @GET("api/channel/allContents")
        Observable<NewsContentResult> getChannelAllContents(@QueryMap Map<String, String> params);

        @GET("api/channel/info")
        Observable<ChannelInfoResponse> getChannelInfo(@QueryMap Map<String, String> params);

        @GET("api/epg/list")
        Observable<NewsLiveProgramResponse> getEpgList(@QueryMap Map<String, String> params);

        @GET("api/leader/homeCard")
        Observable<LeaderHomeCardBean> getLeaderHomeCard();
    }

    private final Context context;
    private NewsFragmentWrapper.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Page of the last news list asked for. */
    private int lastPageNum = 1;

    public NewsFragmentPresenter(Context context, NewsFragmentWrapper.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    /** As above; the answers stop when owner is destroyed. */
    public NewsFragmentPresenter(Context context, NewsFragmentWrapper.View view, LifecycleOwner owner) {
        this(context, view);
        // Registers on the owner's lifecycle; ON_DESTROY is the only event it acts on.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        });
    }

    private NewsApi api() {
        return RetrofitManager.getInstance().create(NewsApi.class);
    }

    @Override
    public void requestNewsData(ChannelBean channel, int pageNum) {
        // The short form fetches the banner only with the first page, no channel info, and always
        // the news list; page 2, for example, fetches only list_2.json.
        requestNewsData(pageNum == 1, false, false, true, channel, pageNum);
    }

    @Override
    public void requestNewsData(boolean banner, boolean channelInfo, boolean livePrograms, boolean newsList,
                                ChannelBean channel, int pageNum) {
        String jsonPath = channel == null ? null : channel.getJsonPath();
        // Without a jsonPath no part is requested, not even the channel info, and the view gets a
        // single first-page error.
        if (TextUtils.isEmpty(jsonPath)) {
            if (view != null) {
                view.handleError(false, "", -1, "no json path");
            }
            return;
        }
        if (banner) {
            // Banner items are read from banner.json in the same directory as the channel's first
            // page.
            load(api().getNewsList(besideList(jsonPath, "banner.json")), result -> view.handleBannerResult(result));
        }
        if (channelInfo) {
            Map<String, String> params = new HashMap<>();
            // Channel info is looked up by id rather than by path. Failures are ignored, so any
            // info already shown stays as it is.
            params.put("id", channel.getId());
            disposables.add(api().getChannelInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> {
                        if (view != null) {
                            view.handleChannelInfo(info);
                        }
                    }, throwable -> { }));
        }
        if (newsList) {
            // Recorded before the request, so isNoStickyNews answers for the requested page even
            // while it is still loading.
            lastPageNum = pageNum;
            // Page 1 or lower reads jsonPath itself; page 3 of .../abc/list.json reads
            // .../abc/list_3.json.
            String url = pageNum <= 1 ? jsonPath : besideList(jsonPath, "list_" + pageNum + ".json");
            load(api().getNewsList(url), result -> view.handleNewsListResult(result));
        }
    }

    /** The file name beside the channel's list.json. */
    private static String besideList(String jsonPath, String name) {
        // With no '/' in the path, lastIndexOf gives -1 and the result is just name.
        int slash = jsonPath.lastIndexOf('/');
        return jsonPath.substring(0, slash + 1) + name;
    }

    @Override
    public void requestStyleCardContents(StyleCardContentsParams params) {
        // The page comes from the params' map through pageOf, with 1 as the default.
        lastPageNum = pageOf(params);
        load(api().getStyleCardContents(params.getMap()), result -> view.handleStyleCardContents(result));
    }

    @Override
    public void requestChannelAllContents(ChannelBean channel, GetChannelAllContentsParams params) {
        lastPageNum = pageOf(params);
        // Results go to the same handler as the static news list, so the view handles both feeds
        // alike.
        load(api().getChannelAllContents(params.getMap()), result -> view.handleNewsListResult(result));
    }

    @Override
    public void requestChannelAllContentsRx(ChannelBean channel, int pageNum, int pageSize) {
        GetChannelAllContentsParams params = new GetChannelAllContentsParams();
        // The channel's alias serves as the channel code; its id is not used here.
        params.setChannelCode(channel.getAlias());
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        requestChannelAllContents(channel, params);
    }

    @Override
    public void requestEPG(EPGParams2 params, NewsContentResult result) {
        // The merged list reaches the view in both outcomes. On success the programmes are handed
        // over first, so the view already has them when the merged list arrives.
        disposables.add(api().getEpgList(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.handleNewsLiveProgramList(response);
                        view.handleMergeEPGNewsListResult(result);
                    }
                }, throwable -> {
                    // The page still shows, without programme names.
                    if (view != null) {
                        view.handleMergeEPGNewsListResult(result);
                    }
                }));
    }

    @Override
    public void requestChannelListByCode(ChannelListParams params) {
        ChannelRepository.requestChannelList(context, params, result -> {
            // A null result is dropped instead of being passed to the view.
            if (view != null && result != null) {
                view.handleChannelListByCode(result);
            }
        });
    }

    /** The leader card; a failure leaves the card as it is. */
    @Override
    public void requestLeaderCardData() {
        disposables.add(api().getLeaderHomeCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(card -> {
                    if (view != null) {
                        view.handleLeaderCardData(card);
                    }
                }, throwable -> { }));
    }

    /**
     * Whether result can't hold sticky (pinned) news: only the first page of a feed holds them.
     */
    public boolean isNoStickyNews(NewsContentResult result) {
        // Decided by lastPageNum alone, which the latest news, style-card or all-contents request
        // sets: after page 3 was requested it returns true, after page 1 it returns false.
        return lastPageNum > 1;
    }

    @Override
    public void destroy() {
        view = null;
        disposables.clear();
    }

    /**
     * Every failure reaches the view as a first-page error with an empty tag and code -1,
     * whichever part failed.
     */
    private void load(Observable<NewsContentResult> request, Consumer<NewsContentResult> onResult) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) {
                        onResult.accept(result);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.handleError(false, "", -1, String.valueOf(throwable.getMessage()));
                    }
                }));
    }

    private static int pageOf(BaseParam params) {
        try {
            // A missing or non-numeric pageNum, such as null or "abc", makes parseInt throw
            // NumberFormatException and is treated as page 1.
            return Integer.parseInt(params.getMap().get("pageNum"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
