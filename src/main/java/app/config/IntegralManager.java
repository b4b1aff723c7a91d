/*
 * Sends score ("integral") submissions and analytics events. submitIntegral maps an action code to
 * a task id, waits 5 seconds for read and video actions, and reports resource access. It then
 * checks a locally saved task record for today and posts an RSA-signed request; a positive score
 * raises an UpdateIntegralEvent and a toast. The analytics path runs sendEvent, sendEventWithTag,
 * sendEventIfAllowed and sendEventInternal into sendAnalyticsEvent, which initializes the
 * XYCloudCountManager singleton on first use. The static allowedContentIds set gates that path for
 * most variants. Several other methods fire one network report and ignore its result or only print
 * errors.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import account.AccountManager;

import api.AppBindApi;
import api.DeviceApi;
import api.O2OLoginApi;
import api.SiteInfoApi;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.UpdateIntegralEvent;
import com.dravator.basic.dao.model.others.O2OLoginExchangeData;
import com.dravator.basic.dao.model.others.O2OLoginExchangeResponse;
import com.dravator.basic.dao.model.others.O2OLoginParams;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.main.DailyLivingParams;
import com.dravator.basic.dao.model.params.main.ReportResourceAccessParams;
import com.dravator.basic.dao.model.params.main.ServiceVisitRecordParams;
import com.dravator.basic.dao.model.params.news.AddIntegralHZParam;
import com.dravator.basic.dao.model.params.news.AddIntegralParam;
import com.dravator.basic.dao.model.response.news.AddIntegralHZResponse;
import com.dravator.client.count.UniqueIdCallback;
import com.dravator.client.count.UniqueIdRequest;
import com.dravator.client.count.XYCloudCountManager;

import app.data.HomeDataHelper;

import env.ApiEnvironment;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import util.ToastUtils;
import app.util.DateUtils;

/**
 * 积分管理
 */

public class IntegralManager {
  /**
   * On variants other than X, submitIntegral drops the "read" code and returns null, so this call
   * then has no effect.
   */
  public static void addReadIntegral(Context context, String contentId) {
    AddIntegralParam addIntegralParam = new AddIntegralParam();
    addIntegralParam.setUserId(AccountManager.getInstance().getUserId());
    addIntegralParam.setContentId(contentId);
    addIntegralParam.setCode("read");
    submitIntegral(context, addIntegralParam, null);
  }

  /**
   * Returns the Disposable of the pending work, or null when submitIntegral sends nothing;
   * disposing it during the 5-second wait cancels the report.
   */
  public static Disposable addHzVideoIntegral(Context context, String contentId, String resourceUrl) {
    AddIntegralParam addIntegralParam = new AddIntegralParam();
    addIntegralParam.setUserId(AccountManager.getInstance().getUserId());
    addIntegralParam.setContentId(contentId);
    addIntegralParam.setCode("hzVideo");
    return submitIntegral(context, addIntegralParam, resourceUrl);
  }

  /**
   * Sends the id from DeviceUtils2.getAppId, so the first call may also create and store that id;
   * failures are only printed.
   */
  public static void reportDeviceId() {
    HashMap<String, String> params = new BaseParam().getMap();
    params.put("deviceId", DeviceUtils2.getAppId());
    RetrofitManager.getInstance().create(DeviceApi.class)
        .reportDevice(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResponseBody>() {
          @Override
          public void onNext(ResponseBody value) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable t) {
            t.printStackTrace();
          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });
  }


  public static void addLoginEvent(String ui_what) {
    EventBus.getDefault().post(new AddIntegralEvent(ui_what, 0, 20));
  }

  /**
   * Posts the same event, with the same arguments, as recordVideoView on variant F0.
   */
  public static void addVideoEvent(String ui_what) {
    EventBus.getDefault().post(new AddIntegralEvent(ui_what, 0, 102));
  }

  public static void reportServiceVisit(int channelId, String contentId) {
    // Only variant P0 sends this; all callbacks are empty, so failures are silent.
    if (!AppVariant.isVariantSmallP0()) {
      return;
    }
    RetrofitManager.getInstance().create(SiteInfoApi.class).reportVisit(new ServiceVisitRecordParams(channelId, contentId).getMap())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<Void>() {
          @Override
          public void onNext(Void value) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable t) {

          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });
  }

  /**
   * Nothing is sent while either cloud-count key is empty; the init block runs only until isInit
   * reports true, so keys, hosts and paths are fixed by the first successful call.
   */
  public static void sendAnalyticsEvent(String eventId, HashMap<String, String> params) {
    String cloudCountAppKey = AppFeatureConfig.getCloudCountAppKey();
    String cloudCountTransferKey = AppFeatureConfig.getCloudCountTransferKey();
    String baseApiurl = AppFeatureConfig.getCloudRyBaseUrl();
    String cloudMkBaseUrl = AppFeatureConfig.getCloudMkBaseUrl();
    if (TextUtils.isEmpty(cloudCountAppKey) || TextUtils.isEmpty(cloudCountTransferKey)) {
      return;
    }
    XYCloudCountManager cloudCountManager = XYCloudCountManager.INSTANCE;
    if (!cloudCountManager.isInit()) {
      cloudCountManager.init(BaseApplication.instance(), cloudCountAppKey, cloudCountTransferKey);
      cloudCountManager.initApiHost(baseApiurl, cloudMkBaseUrl);
      cloudCountManager.setDebug(false);
      // Variants that match none of these branches skip initApiPath and keep whatever paths the
      // manager already has.
      if (AppVariant.isVariantSmallL() || AppVariant.isVariantSmallF0() || AppVariant.isVariantSmallD0() || AppVariant.isVariantSmallR0()) {
        cloudCountManager.initApiPath("newCoinApi3/clapi/sdk/init", "newCoinLog3/sdk/log/acceptLog", "newCoinLog3/sdk/log/shop/acceptLog");
      } else if (AppVariant.isVariantSmallT()) {
        cloudCountManager.initApiPath("newCoinApi/clapi/sdk/init", "newCoinLog/sdk/log/acceptLog", "newCoinLog/sdk/log/shop/acceptLog");
      } else if (AppVariant.isVariantG()) {
        cloudCountManager.initApiPath("newCoinApi2/clapi/sdk/init", "newCoinLog2/sdk/log/acceptLog", "newCoinLog2/sdk/log/shop/acceptLog");
      }
      initUniqueIdRequest();
    }
    // A caller's map is changed in place, gaining userId and eventType. On non-G variants
    // eventType is added only when no contentId is present: {goodsId:"7"} gets "shop", but
    // {contentId:"42"} does not.
    HashMap<String, String> extras = params != null ? params : new HashMap<>();
    extras.put("userId", AccountManager.getInstance().getUserId());
    if (AppVariant.isVariantG()) {
      extras.put("eventType", "shop");
    } else if (!extras.containsKey("contentId")) {
      extras.put("eventType", "shop");
    }
    cloudCountManager.onEvent(eventId, extras);
  }

  /**
   * Variant F0 posts to EventBus exactly like addVideoEvent; other variants send a "view_video"
   * analytics event with the id as goodsId.
   */
  public static void recordVideoView(String id) {
    if (AppVariant.isVariantSmallF0()) {
      EventBus.getDefault().post(new AddIntegralEvent(id, 0, 102));
    } else {
      HashMap<String, String> params = new HashMap();
      params.put("goodsId", id);
      sendAnalyticsEvent("view_video", params);
    }
  }

  public static void sendEvent(String eventId, String contentId) {
    sendEventWithTag(eventId, contentId, null);
  }

  public static void sendEventWithTag(String eventId, String contentId, String commentUserId) {
    sendEventIfAllowed(eventId, contentId, commentUserId, null);
  }

  /**
   * Variants T, G, F0 and R0 always send. Others send only if contentId was added earlier through
   * addAllowedId, and since that set starts null, nothing is sent before the first add.
   */
  public static void sendEventIfAllowed(String eventId, String contentId, String value, String filter) {
    if (AppVariant.isVariantSmallT() || AppVariant.isVariantG() || AppVariant.isVariantSmallF0() || AppVariant.isVariantSmallR0() ||
        allowedContentIds != null && allowedContentIds.contains(contentId)) {
      sendEventInternal(eventId, contentId, value, filter);
    }
  }

  public static void sendEventDirectly(String eventId, String contentId) {
    sendEventInternal(eventId, contentId, null, null);
  }

  /**
   * Switching on a String throws NullPointerException for a null eventId. Only "read" and "praise"
   * are renamed, to "visit" and "support"; other ids pass through unchanged.
   */
  public static void sendEventInternal(String eventId, String contentId, String value, String filter) {
    String mappedEventId = eventId;
    switch (eventId) {
      case "read":
        mappedEventId = "visit";
        break;
      case "praise":
        mappedEventId = "support";
        break;
    }
    // Empty or null arguments are left out of the map, so a bare sendEventDirectly("share", null)
    // sends an empty map and sendAnalyticsEvent adds eventType "shop".
    HashMap<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(contentId)) {
      params.put("contentId", contentId);
    }
    if (!TextUtils.isEmpty(value)) {
      params.put("commentUserId", value);
    }
    if (!TextUtils.isEmpty(filter)) {
      params.put("tally", filter);
    }
    sendAnalyticsEvent(mappedEventId, params);
  }

  /**
   * Created on the first addPendingId; until then the read and remove helpers treat null as an
   * empty set.
   */
  public static HashSet<String> pendingContentIds;

  public static void addPendingId(String id) {
    if (pendingContentIds == null) {
      pendingContentIds = new HashSet<>();
    }
    pendingContentIds.add(id);
  }

  public static boolean isPendingId(String id) {
    return pendingContentIds != null && pendingContentIds.contains(id);
  }

  public static void removePendingId(String id) {
    if (pendingContentIds != null) {
      pendingContentIds.remove(id);
    }
  }

  /**
   * Read by sendEventIfAllowed; this class only adds to it and never removes entries.
   */
  public static HashSet<String> allowedContentIds;

  public static void addAllowedId(String id) {
    if (allowedContentIds == null) {
      allowedContentIds = new HashSet<>();
    }
    allowedContentIds.add(id);
  }

  /**
   * Registers the hook the analytics SDK calls when it needs an identity. When the user is not
   * logged in, the callback is never invoked; otherwise the login exchange runs on io threads and
   * hands its timestamp and params to the callback.
   */
  public static void initUniqueIdRequest() {
    XYCloudCountManager.INSTANCE.setUniqueIdRequest(new UniqueIdRequest() {
      @Override
      public void onRequest(UniqueIdCallback callback) {
        if (!AccountManager.getInstance().isLogin()) {
          return;
        }
        O2OLoginParams request = new O2OLoginParams();
        request.setAppKey(AppFeatureConfig.getCloudCountAppKey());
        request.setApplication("integralshop");
        request.setRyredirect(AppFeatureConfig.getCoinsUrl());
        RetrofitManager.getInstance().create(O2OLoginApi.class)
            .exchangeLogin(request.getMap())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new Observer<O2OLoginExchangeResponse>() {
              @Override
              public void onNext(O2OLoginExchangeResponse value) {
                // A failed or empty exchange also leaves the callback uncalled, so the SDK gets no
                // answer for that request.
                if (value == null || !value.isSuccess()) {
                  return;
                }
                O2OLoginExchangeData data = value.getMsg();
                if (data != null) {
                  callback.onCall(data.getTimeStamp(), data.getParams());
                }
              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onError(Throwable t) {
                t.printStackTrace();
              }

              @Override
              public void onSubscribe(Disposable d) {

              }
            });
      }
    });
  }

  /**
   * 提交数据
   */
  public static Disposable submitIntegral(Context context, AddIntegralParam param, String lookRecordUrlId) {
    // On non-X variants no score is submitted. Only "hzVideo" leads to anything, a delayed
    // resource-access report that needs both ids, and every other code returns null.
    if (!AppVariant.isVariantX()) {
      if (!TextUtils.equals("hzVideo", param.getCode())) {
        return null;
      }
      return reportVideoAccessDelayed(param.getContentId(), lookRecordUrlId);
    }
    // A one-element array lets the flatMap lambda store the task id and the subscriber lambda read
    // it, since captured locals must be effectively final.
    final int[] mTaskId = {0};
    // For "read" and "hzVideo" nothing happens until the 5-second timer fires; other codes go
    // through at once.
    boolean needDelay = TextUtils.equals("read", param.getCode()) || TextUtils.equals("hzVideo", param.getCode());
    Observable<AddIntegralParam> delayStep = needDelay
        ? Observable.timer(5, TimeUnit.SECONDS).map(ignored -> param)
        : Observable.just(param);
    return delayStep
        .map(addIntegralParam -> {
          // Runs on the io thread for every code, including "read", which passes a null resource
          // URL; its own Disposable is not kept, so disposing the outer chain does not cancel it.
          reportResourceAccess(param.getContentId(), lookRecordUrlId);
          return toHzParam(addIntegralParam);
        }).flatMap(addIntegralHZParam -> {
          mTaskId[0] = addIntegralHZParam.getTaskId();
          HomeDataHelper mGreenDaoHelper = new HomeDataHelper(context);
          BaseResponse3<AddIntegralHZResponse> mHZTaskResponse = mGreenDaoHelper.queryTaskRecord(addIntegralHZParam.getTaskId());
          // A record saved on the same day skips buildSignedRequest for task ID 0, or when its code
          // is 200002. The day test compares the first 10 chars of both date strings, so each must
          // be at least 10 chars or substring throws.
          if (mHZTaskResponse != null && mHZTaskResponse.getData() != null
              && !TextUtils.isEmpty(mHZTaskResponse.getData().getTime())
              && DateUtils.formatNow().substring(0, 10)
              .equals(mHZTaskResponse.getData().getTime().substring(0, 10))) {
            if (addIntegralHZParam.getTaskId() != 0 && mHZTaskResponse.getCode() != 200002) {
              return buildSignedRequest(addIntegralHZParam);
            }
            // empty() completes without emitting, so the success consumer is skipped and no new
            // task record is saved.
            return Observable.empty();
          }
          return buildSignedRequest(addIntegralHZParam);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .compose(LifecycleBinder.bind(context))
        .subscribe(baseResponse -> {
          HomeDataHelper greenDaoHelper = new HomeDataHelper(context);
          greenDaoHelper.saveTaskRecord(mTaskId[0], baseResponse);
          if (baseResponse.isSuccess()) {
            AddIntegralHZResponse resultResponse = baseResponse.getData();
            if (resultResponse != null) {
              if (resultResponse.getAddScore() > 0) {
                EventBus.getDefault().post(new UpdateIntegralEvent(resultResponse.getAvailableScore()));
                ToastUtils.show(resultResponse.getMessage());
              }
            }
          }
        }, throwable -> {
        });
  }

  /**
   * Maps action codes to task ids, for example "hzVideo" to 3. Unknown codes such as "praise" keep
   * 0, and a null code throws NullPointerException in the switch.
   */
  public static AddIntegralHZParam toHzParam(AddIntegralParam addIntegralParam) {
    AddIntegralHZParam hzParam = new AddIntegralHZParam();
    hzParam.setObjectId(addIntegralParam.getContentId());
    int taskId = 0;
    String code = addIntegralParam.getCode();
    switch (code) {
      case "login":
        taskId = 1;
        break;
      case "read":
        taskId = 2;
        break;
      case "hzVideo":
        taskId = 3;
        break;
      case "follow":
        taskId = 4;
        break;
      case "share":
        taskId = 5;
        break;
      case "comment":
        taskId = 6;
        break;
      case "hzCollect":
        taskId = 7;
        break;
    }
    hzParam.setTaskId(taskId);
    return hzParam;
  }

  public interface IntegralApi {
    @retrofit2.http.Headers("filterSignature:true")
    @retrofit2.http.POST
    Observable<BaseResponse3<AddIntegralHZResponse>> postSignedIntegral(@retrofit2.http.Url String str, @retrofit2.http.Body AddIntegralHZParam addIntegralHZParam);

    @retrofit2.http.Headers("filterSignature:true")
    @retrofit2.http.POST
    Observable<BaseResponse3<AddIntegralHZResponse>> postActivityIntegral(@retrofit2.http.Url String str, @retrofit2.http.Body Object signedMap);
  }

  /**
   * 绑定AppId
   */
  public static void bindAppId(String storeId) {
    HashMap<String, String> params = new BaseParam().getMap();
    params.put("appId", storeId);
    params.put("userId", AccountManager.getInstance().getUserId());
    RetrofitManager.getInstance().create(AppBindApi.class)
        .bindApp(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse>() {
          @Override
          public void onNext(BaseResponse value) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable t) {
            t.printStackTrace();
          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });
  }

  /**
   * Both the result and any error are discarded; the request runs and completes on io threads, so
   * it never touches the main thread.
   */
  public static Disposable reportResourceAccess(String contentId, String resourceUrl) {
    ReportResourceAccessParams params = new ReportResourceAccessParams();
    params.setContentId(contentId);
    params.setResourceUrl(resourceUrl);
    return RetrofitManager.getInstance().create(SiteInfoApi.class)
        .reportAccess(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(v -> ignoreVoid(v),
            throwable -> ignoreError(throwable));
  }

  private static void ignoreVoid(Void ignored) throws Exception {
    // ignored
  }

  private static void ignoreError(Throwable throwable) throws Exception {
    // ignored
  }


  /**
   * Needs both ids; otherwise it returns null and reports nothing. After 5 seconds it starts
   * reportResourceAccess, which subscribes on its own, so disposing the returned Disposable after
   * the timer fires does not cancel that request.
   */
  public static Disposable reportVideoAccessDelayed(String contentId, String lookRecordUrlId) {
    if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(lookRecordUrlId)) {
      return Observable.timer(5, TimeUnit.SECONDS)
          .map(ignored -> reportAfterDelay(contentId, lookRecordUrlId, ignored))
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.schedulers.Schedulers.io())
          .subscribe(disposable -> ignoreSubscribe(disposable), throwable -> logIgnoredError(throwable));
    }
    return null;
  }

  private static void ignoreSubscribe(Disposable disposable) throws Exception {
    // ignored
  }

  private static void logIgnoredError(Throwable ignored) throws Exception {
    // ignored
  }

  private static Disposable reportAfterDelay(String contentId, String lookRecordUrlId, Long ignored) throws Exception {
    return reportResourceAccess(contentId, lookRecordUrlId);
  }

  /**
   * The signed string omits objectId for task 1. For example, task 3 with objectId "a1" signs
   * "objectId=a1&taskId=3&timeStamp=" plus the timestamp, while task 1 signs only
   * "taskId=1&timeStamp=" plus the timestamp. The same field values must be in the posted body.
   */
  public static Observable<BaseResponse3<AddIntegralHZResponse>> buildSignedRequest(AddIntegralHZParam addIntegralHZParam) {
    final StringBuilder signInput = new StringBuilder();
    if (addIntegralHZParam.getTaskId() != 1) {
      signInput.append("objectId=")
          .append(addIntegralHZParam.getObjectId())
          .append("&");
    }
    signInput.append("taskId=")
        .append(addIntegralHZParam.getTaskId())
        .append("&")
        .append("timeStamp=")
        .append(addIntegralHZParam.getTimeStamp());
    final RsaSigner rsaSigner = new RsaSigner();
    rsaSigner.loadPrivateKey("YOUR_RSA_PRIVATE_KEY");
    String sign;
    try {
      sign = rsaSigner.sign(signInput.toString());
    } catch (Exception e) {
      e.printStackTrace();
      // If signing throws, the request is still posted with a null sign.
      sign = null;
    }
    addIntegralHZParam.setSign(sign);
    // The target URL passed to @Url is the value of ApiEnvironment.INSTANCE.getAppKey().
    return RetrofitManager.getInstance().create(IntegralApi.class)
        .postSignedIntegral(ApiEnvironment.INSTANCE.getAppKey(), addIntegralHZParam);
  }


  public static void reportDailyLiving(String eventId) {
    // Sends only on variant D, and only with a non-empty user id and event id; every callback is
    // empty.
    if (!AppVariant.isVariantSmallD() || TextUtils.isEmpty(AccountManager.getInstance().getUserId()) || TextUtils.isEmpty(eventId)) {
      return;
    }
    RetrofitManager.getInstance().create(SiteInfoApi.class)
        .reportDailyLiving(new DailyLivingParams(eventId).getMap())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<Void>() {
          @Override
          public void onNext(Void value) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable t) {

          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });
  }

  /**
   * Runs only on variant X for a logged-in user. The same params go to two endpoints, and only the
   * first response can raise UpdateIntegralEvent and the toast; the second response is ignored.
   */
  public static void reportActivity(String eventId) {
    if (!AppVariant.isVariantX()) {
      return;
    }
    if (!AccountManager.getInstance().isLogin()) {
      return;
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("activityName", eventId);
    params.put("m2oId", AccountManager.getInstance().getUserInfo().getM2oId());
    RetrofitManager.getInstance().create(IntegralApi.class)
        .postActivityIntegral(ApiEnvironment.INSTANCE.getActivityAppKey(), params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse3<AddIntegralHZResponse>>() {
          @Override
          public void onNext(BaseResponse3<AddIntegralHZResponse> value) {
            if (value.isSuccess()) {
              AddIntegralHZResponse resultResponse = value.getData();
              if (resultResponse != null) {
                if (resultResponse.getAddScore() > 0) {
                  EventBus.getDefault().post(new UpdateIntegralEvent(resultResponse.getAvailableScore()));
                  ToastUtils.show(resultResponse.getMessage());
                }
              }
            }
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable t) {

          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });
    RetrofitManager.getInstance().create(IntegralApi.class)
        .postActivityIntegral(ApiEnvironment.INSTANCE.getCoinAppKey(), params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse3<AddIntegralHZResponse>>() {
          @Override
          public void onNext(BaseResponse3<AddIntegralHZResponse> value) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable t) {

          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });
  }

}
