/*
 * Drives the main screen's background work. Requests on the site API (user info, read and share
 * counts, points) and the pop-up loader run on io threads; the ones whose answers matter switch to
 * the main thread and reach the view only while it is set. destroy, called directly or through the
 * lifecycle's onDestroy, drops the view and cancels the subscriptions still held in the shared
 * CompositeDisposable. Statistics, device-id reporting and variant-X points go through static
 * helpers instead of this API.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.news.PopNewsLogic;
import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.model.params.news.AddIntegralParam;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.AddShareCountParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.wrapper.main.MainActivityWrapper;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;
import api.SiteInfoApi;
import app.config.AppVariant;
import app.config.IntegralManager;
import app.util.StatisticsDispatcher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import sg.LogUtils;
import utils.PrefUtils;

/**
 * The main screen's requests: the user, read/share counts, points, the pop-up and float entry,
 * and the app config. Answers reach the screen on the main thread until the screen is destroyed.
 */
public class MainActivityPresenter implements MainActivityWrapper.Presenter, DefaultLifecycleObserver {
    private static final String TAG = "MainActivityPresenter";
    /** The app config (theme) file, beside the site config on the site's host. */
    public static final String APP_CONFIG_URL = "https://media.customer.example/json/config/apptpl.json";

    /** The main screen's calls on the site's API. */
    public interface MainApi {
        @GET("api/user/info")
        Observable<BaseResponse3<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/news/readCount")
        Observable<BaseResponse> addReadCount(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/news/shareCount")
        Observable<BaseResponse> addShareCount(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/integral/add")
        Observable<BaseResponse3<AddIntegralResponse>> addIntegral(@FieldMap Map<String, String> params);
    }

    private final Context context;
    /**
     * Not final because destroy sets it to null, which is why the callbacks check it before use.
     */
    private MainActivityWrapper.View view;
    /**
     * clear() in destroy cancels what is in flight but leaves the container usable for later
     * requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MainActivityPresenter(Context context, MainActivityWrapper.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    /** Sends a statistics task code (e.g. TASK_ENABLE_PUSH) to the statistics services. */
    public static void reportBHStatistic(String taskCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", taskCode);
        StatisticsDispatcher.getInstance().dispatchEvent(params);
    }

    @Override
    public void setOpenApp() {
        // Opening the app only reports the device id; no view callback follows.
        IntegralManager.reportDeviceId();
    }

    @Override
    public void userLocalData(boolean refresh) {
        // A logged-out user gets neither a refresh nor the follow-list callback.
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        if (refresh) {
            UserInfoParams params = new UserInfoParams();
            // The profile is fetched for the logged-in account's id, not for an id supplied by the
            // caller.
            params.userId = AccountManager.getInstance().getUserId();
            userInfo(params);
        }
        if (view != null) {
            // Runs whether or not refresh was asked, so the follow list is updated even when no
            // network call was made.
            view.handleUserFollowList();
        }
    }

    @Override
    public void userInfo(UserInfoParams params) {
        disposables.add(api().getUserInfo(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed or empty answer is dropped without telling the view; errors only
                    // reach the log.
                    if (view != null && response.isSuccess() && response.getData() != null) {
                        view.handleUserInfo(response.getData());
                    }
                }, throwable -> LogUtils.log(TAG, "user info failed: " + throwable)));
    }

    @Override
    public void addReadCount(AddReadCountParams params) {
        // No observeOn: the answer is ignored, so it is consumed on the io thread and only
        // failures are logged.
        disposables.add(api().addReadCount(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, throwable -> LogUtils.log(TAG, "read count failed: " + throwable)));
    }

    @Override
    public void addShareCount(AddShareCountParams params) {
        // The same fire-and-forget pattern as addReadCount.
        disposables.add(api().addShareCount(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, throwable -> LogUtils.log(TAG, "share count failed: " + throwable)));
    }

    @Override
    public void openStatistic() {
        StatisticsDispatcher.getInstance().onAppInit(context);
    }

    /**
     * Variant X scores through IntegralManager's signed tasks; the others post the action to the
     * points API and show the result.
     */
    @Override
    public void addIntegral(AddIntegralParam param) {
        if (AppVariant.isVariantX()) {
            // No callback is passed, so on this path the view is not told the outcome.
            IntegralManager.submitIntegral(context, param, null);
            return;
        }
        postIntegral(param, true);
    }

    @Override
    public void onlyAddIntegral(AddIntegralParam param) {
        // The same request as the non-variant path of addIntegral, but the view is never notified;
        // success and failure show only in the log.
        postIntegral(param, false);
    }

    /**
     * notify decides whether a successful answer with data reaches handleAddIntegral; failures are
     * logged with the action's code in both cases.
     */
    private void postIntegral(AddIntegralParam param, boolean notify) {
        disposables.add(api().addIntegral(param.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (notify && view != null && response.isSuccess() && response.getData() != null) {
                        view.handleAddIntegral(response.getData());
                    }
                }, throwable -> LogUtils.log(TAG, "integral " + param.getCode() + " failed: " + throwable)));
    }

    /** Keeps the fetched config where the theme looks for a new one at start. */
    @Override
    public void requestAppConfig() {
        // No observeOn: the body is read with string() on the io thread, and the result is only
        // written to preferences.
        disposables.add(RetrofitManager.getInstance().create(SiteInfoApi.class)
                .getByUrl(APP_CONFIG_URL)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            // An empty body leaves the stored theme as it was, so a blank answer
                            // does not overwrite an earlier config.
                            PrefUtils.putString(context, AppThemeInstance.APP_THEME, json);
                        }
                    }
                }, throwable -> LogUtils.log(TAG, "app config failed: " + throwable)));
    }

    @Override
    public void requestPopupsNews(PopNewsParams params, boolean isFloat) {
        // PopNewsLogic builds the request from params; one handler serves both the pop-up and the
        // float entry.
        disposables.add(new PopNewsLogic(params).load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (view != null) {
                        view.handlePopNews(bean);
                    }
                }, throwable -> {
                    if (view != null) {
                        // The PopNewsLogic class-name tag, with code 1 for the float entry or 0
                        // for the pop-up, lets the view tell which request failed.
                        view.handleError(false, PopNewsLogic.class.getName(), isFloat ? 1 : 0, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void destroy() {
        // Nulling the view turns any callback that still runs into a no-op; clear then cancels the
        // requests in flight.
        view = null;
        disposables.clear();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Takes effect only once this presenter has been added as an observer of a lifecycle; the
        // owner's destruction then tears it down.
        destroy();
    }

    private static MainApi api() {
        return RetrofitManager.getInstance().create(MainApi.class);
    }
}
