/*
 * Builds the data behind the news tabs and the home headers. requestChannelResult loads a parent
 * channel's children through ChannelRepository and works on a JSON copy of them. It can reorder
 * that copy by the list that cacheChannelResult saved under the same parent key, then registers
 * the channels with ChannelConfigHelper and hands them to the view. The home requests zip several
 * sources (per-channel static JSON files, channel lists and the service channel's items) into one
 * HomeMergeData. Failing file loads are replaced by empty results, so one bad part does not stop
 * the header. destroy nulls the view and cancels the zipped requests.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.ServiceBeanResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;

import com.dravator.basic.common.http.RetrofitManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.ChannelRepository;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.util.ChannelConfigHelper;
import json.JsonUtils;
import utils.PrefUtils;

/**
 * Loads a tab page's channels: the channel list under the parent channel (params' pid, or its
 * code) through ChannelRepository. With useLocalSort the list the user last edited for that
 * parent decides the order and the channels' subscriptions; channels the server no longer lists
 * are dropped and new ones follow in the server's order.
 */
public class MainNewsFragmentPresenter implements MainNewsFragmentWrapper.Presenter {
    /**
     * Prefix for the saved user-edited list. The parentOf key is appended, so the writer and the
     * reader must derive the same key.
     */
    private static final String KEY_EDITED_CHANNELS = "KEY_EDITED_CHANNELS_";
    /** A channel's items (list.json) and banner items (banner.json) by channel code. */
    private static final String CHANNEL_DIR_URL = "https://media.example/json/channel/%s/%s";
    /** The channel whose service items (content type 21) are the user's frequent services. */
    private static final String SERVICE_CHANNEL = "service";

    /** A variant home's header data; a part that failed to load is empty. */
    public static class HomeMergeData {
        public NewsContentResult headBanner;
        public NewsContentResult topNewsList;
        public ChannelListResult serviceList;
        public ServiceBeanResult commonServices;
        public NewsContentResult bottomBanner;
        public NewsContentResult carouselList;

        public NewsContentResult getBannerResult() {
            return headBanner;
        }

        /** The channels of the home's channel row (serviceList). */
        public ChannelListResult getHeadlineList() {
            return serviceList;
        }

        public NewsContentResult getCarouselList() {
            return carouselList;
        }
    }

    private final Context context;
    /**
     * Set to null by destroy, so each callback checks it before use.
     */
    private MainNewsFragmentWrapper.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MainNewsFragmentPresenter(Context context, MainNewsFragmentWrapper.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestChannelResult(ChannelListParams params) {
        // pid takes precedence over code, so one parent key is used for fetching, for reading the
        // saved order and, in cacheChannelResult, for saving it.
        final String parent = parentOf(params);
        // The value is read as text: only "true", ignoring case, turns local ordering on, and an
        // absent or other value means off.
        final boolean localSort = Boolean.parseBoolean(params.getMap().get("useLocalSort"));
        // Only the parent code and the cache flag are passed on; other entries of params never
        // reach ChannelRepository.
        ChannelListParams request = new ChannelListParams();
        request.setCode(parent);
        request.setUseCache(params.getUseCache());
        ChannelRepository.requestChannelList(context, request, result -> {
            if (view == null) {
                return;
            }
            // A round trip through JSON makes a separate copy, so the reordering and subscription
            // flags below change the copy and not the object ChannelRepository passed in.
            ChannelListResult answer = result == null ? null : JsonUtils.fromJson(JsonUtils.toJson(result), ChannelListResult.class);
            if (answer != null && localSort) {
                applyEditedOrder(parent, answer);
            }
            if (answer != null) {
                // Registered after reordering, so ChannelConfigHelper gets the same order the view
                // will show.
                ChannelConfigHelper.getInstance().put(answer.getList());
            }
            // Also runs when answer is null, so the view learns that there is no result.
            view.handleChannelResult(answer);
        });
    }

    @Override
    public void cacheChannelResult(ChannelListParams params, ChannelListResult result) {
        String parent = parentOf(params);
        // Nothing is saved without a parent key or a result; a later load then keeps the server's
        // order.
        if (TextUtils.isEmpty(parent) || result == null) {
            return;
        }
        PrefUtils.putString(context, KEY_EDITED_CHANNELS + parent, JsonUtils.toJson(result));
    }

    @Override
    public void requestJXXWHomeData(String headBannerCode, String topNewsCode, String serviceCode, String bottomBannerCode) {
        // zip emits once, after all five sources have emitted, passing them in argument order to
        // the lambda. The items() sources turn their failures into empty results.
        disposables.add(Observable.zip(items(headBannerCode, "banner.json"), items(topNewsCode, "list.json"),
                        channels(serviceCode), frequentServices(), items(bottomBannerCode, "list.json"),
                        (headBanner, topNews, services, common, bottomBanner) -> {
                            HomeMergeData data = new HomeMergeData();
                            data.headBanner = headBanner;
                            data.topNewsList = topNews;
                            data.serviceList = services;
                            data.commonServices = common;
                            data.bottomBanner = bottomBanner;
                            return data;
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null) {
                        view.handleHomeResult(data);
                    }
                }));
    }

    @Override
    public void requestHomeData(String bannerCode, String channelCode, String listCode) {
        // The same pattern with three parts: the banner file, the channel row, and the list file,
        // which fills carouselList instead of topNewsList.
        disposables.add(Observable.zip(items(bannerCode, "banner.json"), channels(channelCode), items(listCode, "list.json"),
                        (banner, channels, list) -> {
                            HomeMergeData data = new HomeMergeData();
                            data.headBanner = banner;
                            data.serviceList = channels;
                            data.carouselList = list;
                            return data;
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null) {
                        view.handleHomeResult(data);
                    }
                }));
    }

    @Override
    public void requestJXXWUserFrequentService() {
        // Only the service channel's file is loaded; a failure gives an empty list instead of an
        // error.
        disposables.add(frequentServices().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (view != null) {
                view.handleUserFrequentServiceResult(result);
            }
        }));
    }

    @Override
    public void destroy() {
        view = null;
        disposables.clear();
    }

    /** A channel's items from the file name beside its list; empty when it fails. */
    private static Observable<NewsContentResult> items(String code, String file) {
        // CHANNEL_DIR_URL takes code and then file, so code news with list.json reads
        // .../channel/news/list.json. A failure becomes an empty NewsContentResult, so a zip built
        // on it never errors because of this part.
        return RetrofitManager.getInstance().create(NewsFragmentPresenter.NewsApi.class)
                .getNewsList(String.format(CHANNEL_DIR_URL, code, file))
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(new NewsContentResult());
    }

    /** The channels under code (ChannelRepository answers an empty list when it fails). */
    private Observable<ChannelListResult> channels(String code) {
        ChannelListParams params = new ChannelListParams();
        params.setCode(code);
        // Wraps the callback in an Observable that emits the one result and completes, which zip
        // needs before it can combine. No scheduler is set here, so emission happens on whatever
        // thread ChannelRepository calls back on.
        return Observable.create(emitter -> ChannelRepository.requestChannelList(context, params, result -> {
            emitter.onNext(result);
            emitter.onComplete();
        }));
    }

    /** The service items of the service channel, as services. */
    private static Observable<ServiceBeanResult> frequentServices() {
        return items(SERVICE_CHANNEL, "list.json").map(result -> {
            List<ServiceBean> services = new ArrayList<>();
            if (result.getList() != null) {
                for (NewsItemBean item : result.getList()) {
                    // Keeps only items of content type 21 that carry a service bean. Null items
                    // and other types are skipped, so a feed without services gives an empty,
                    // non-null list.
                    if (item != null && item.getContentType() == 21 && item.getServiceBean() != null) {
                        services.add(item.getServiceBean());
                    }
                }
            }
            ServiceBeanResult answer = new ServiceBeanResult();
            answer.setList(services);
            return answer;
        });
    }

    private static String parentOf(ChannelListParams params) {
        String pid = params.getMap().get("pid");
        return !TextUtils.isEmpty(pid) ? pid : params.getCode();
    }

    private void applyEditedOrder(String parent, ChannelListResult result) {
        // Without a parent key or a server list there is nothing to reorder.
        if (TextUtils.isEmpty(parent) || result.getList() == null) {
            return;
        }
        String json = PrefUtils.getString(context, KEY_EDITED_CHANNELS + parent);
        ChannelListResult edited = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, ChannelListResult.class);
        // With no saved edit, or an empty one, the server's order stays as it is.
        if (edited == null || edited.getList() == null || edited.getList().isEmpty()) {
            return;
        }
        // LinkedHashMap keeps the server order for the channels left over once the saved ones are
        // taken. A repeated key keeps its first position but holds the later channel.
        Map<String, ChannelBean> fromServer = new LinkedHashMap<>();
        for (ChannelBean channel : result.getList()) {
            if (channel != null) {
                fromServer.put(keyOf(channel), channel);
            }
        }
        List<ChannelBean> ordered = new ArrayList<>();
        for (ChannelBean channel : edited.getList()) {
            // remove() both finds the fresh channel and marks it as used, so a channel listed
            // twice in the saved list is added once and one the server dropped is skipped.
            ChannelBean fresh = channel == null ? null : fromServer.remove(keyOf(channel));
            if (fresh != null) {
                // The fresh server data is kept, with the user's subscription choice copied over
                // from the saved entry.
                fresh.setIsDefaultSub(channel.getIsDefaultSub());
                ordered.add(fresh);
            }
        }
        // Example: server A,B,C,D and saved C,X,A give C,A,B,D. X is gone from the server, and the
        // new channels B and D follow in server order.
        ordered.addAll(fromServer.values());
        result.setList(ordered);
    }

    private static String keyOf(ChannelBean channel) {
        // A channel without an id is matched by alias; the alias: prefix keeps an alias from
        // matching an id with the same text.
        return !TextUtils.isEmpty(channel.getId()) ? channel.getId() : "alias:" + channel.getAlias();
    }
}
