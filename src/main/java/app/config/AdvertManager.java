package app.config;

import android.text.TextUtils;
import android.util.Log;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.advert.AdvertResponse;
import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import api.SiteInfoApi;
import app.data.HomeDataHelper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import sg.AppContextProvider;

/**
 * The site's adverts: loads the advert config the site config names (adJsonPath), keeps the
 * splash ads it holds, and reports advert exposures and clicks to the server.
 * <p>
 * The advert config is a JSON object whose "splash" member is a splash ad config (a SplashADResult:
 * supportSkip, videoList, picList, each ad with its advertBean). AdvertResponse has no fields of
 * its own yet, so the text each response was read from is kept beside it.
 */
public class AdvertManager {
    private static final String TAG = "AdvertManager";
    private static volatile AdvertManager instance;

    /** The last advert config loaded, and the text it was read from. */
    private AdvertResponse advertResponse;
    private JsonObject advertJson;

    /** Advert statistics calls (form fields: id, advertUrl). */
    public interface AdvertApi {
        @FormUrlEncoded
        @POST("api/advert/exposure")
        Observable<BaseResponse> reportExposure(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/advert/click")
        Observable<BaseResponse> reportClick(@FieldMap Map<String, String> params);
    }

    public static AdvertManager getInstance() {
        if (instance == null) {
            synchronized (AdvertManager.class) {
                if (instance == null) {
                    instance = new AdvertManager();
                }
            }
        }
        return instance;
    }

    /**
     * The PZH variant takes its splash ads from the advert config (preloaded with the site info)
     * instead of the separate splash ad config.
     */
    public static boolean isPzhAdMode() {
        return AppVariant.isPzhApp();
    }

    /**
     * Loads the advert config. It never fails: without a path, or when the request fails, it
     * yields the config loaded before (an empty one at first), so a combined start request still
     * gets its other results.
     */
    public Observable<AdvertResponse> loadAdvert(Retrofit retrofit) {
        String path = adJsonPath();
        if (TextUtils.isEmpty(path)) {
            return Observable.fromCallable(this::currentResponse);
        }
        return retrofit.create(SiteInfoApi.class).getByUrl(path)
                .map(response -> {
                    if (!response.isSuccessful() || response.body() == null) {
                        return currentResponse();
                    }
                    return keep(response.body().string());
                })
                .onErrorReturn(throwable -> currentResponse());
    }

    /**
     * 加载广告配置并保存
     */
    public void loadAdverts() {
        loadAdvert(RetrofitManager.getInstance().getRetrofit())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, throwable -> Log.w(TAG, "loadAdverts", throwable));
    }

    /**
     * The splash ads of an advert config loaded here, or null when it holds none (or wasn't loaded
     * by this manager).
     */
    public SplashADResult parseSplashAd(AdvertResponse response) {
        JsonObject json;
        synchronized (this) {
            json = response != null && response == advertResponse ? advertJson : null;
        }
        if (json == null || !json.has("splash") || !json.get("splash").isJsonObject()) {
            return null;
        }
        return new Gson().fromJson(json.get("splash"), SplashADResult.class);
    }

    /**
     * The splash ads of the last advert config loaded, or null.
     */
    public SplashADResult getCachedSplashAd() {
        AdvertResponse response;
        synchronized (this) {
            response = advertResponse;
        }
        return parseSplashAd(response);
    }

    /**
     * 广告曝光上报
     */
    public void reportExposure(AdvertBean advertBean) {
        if (advertBean == null) {
            return;
        }
        RetrofitManager.getInstance().create(AdvertApi.class)
                .reportExposure(params(advertBean))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, throwable -> Log.w(TAG, "reportExposure", throwable));
    }

    /**
     * 广告点击上报
     */
    public void reportClick(AdvertBean advertBean) {
        if (advertBean == null) {
            return;
        }
        RetrofitManager.getInstance().create(AdvertApi.class)
                .reportClick(params(advertBean))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, throwable -> Log.w(TAG, "reportClick", throwable));
    }

    /**
     * The advert config path of the site config in effect, else of the one saved last time (the
     * start loads adverts while the new site config is still on its way).
     */
    private static String adJsonPath() {
        String path = AppThemeInstance.getInstance().getAdJsonPath();
        if (TextUtils.isEmpty(path) && AppContextProvider.getContext() != null) {
            String siteJson = new HomeDataHelper(AppContextProvider.getContext()).getSiteJson();
            try {
                JsonElement site = TextUtils.isEmpty(siteJson) ? null : JsonParser.parseString(siteJson);
                if (site != null && site.isJsonObject() && site.getAsJsonObject().has("adJsonPath")
                        && !site.getAsJsonObject().get("adJsonPath").isJsonNull()) {
                    path = site.getAsJsonObject().get("adJsonPath").getAsString();
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "saved site config unreadable", e);
            }
        }
        return path;
    }

    private static Map<String, String> params(AdvertBean advertBean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", advertBean.getId() == null ? "" : advertBean.getId());
        params.put("advertUrl", advertBean.getAdvertUrl() == null ? "" : advertBean.getAdvertUrl());
        return params;
    }

    private synchronized AdvertResponse currentResponse() {
        if (advertResponse == null) {
            advertResponse = new AdvertResponse();
        }
        return advertResponse;
    }

    /** Keeps a loaded config; text that isn't a JSON object keeps the one before. */
    private synchronized AdvertResponse keep(String text) {
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return currentResponse();
        }
        if (!element.isJsonObject()) {
            return currentResponse();
        }
        AdvertResponse response = new Gson().fromJson(element, AdvertResponse.class);
        advertResponse = response == null ? new AdvertResponse() : response;
        advertJson = element.getAsJsonObject();
        return advertResponse;
    }
}
