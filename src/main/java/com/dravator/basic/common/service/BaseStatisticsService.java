package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * A statistics SDK of one edition, as StatisticsDispatcher forwards events to it. The
 * implementations are modules of the larger program, looked up through ARouter.
 */
public interface BaseStatisticsService extends IProvider {
    /** Whether this service takes events now. */
    boolean isEnabled();

    void initStatistics(Context context, Map<String, String> params);

    void onAppInit(Context context);

    void onAppResume();

    void onAppStop();

    void setUserId(String userId);

    void startSession(String channelId, String extra);

    /** A visit of duration ms that started at startTime (ms). */
    void recordDuration(long startTime, long duration);

    void dispatchEvent(Map<String, String> params);

    void trackCustomEvent(Map<String, String> params);

    void trackEventDetail(Map<String, String> params);

    void trackPageView(Map<String, String> params);

    void trackPageExit(Map<String, String> params);

    void trackLogin(Map<String, String> params);

    void trackRegister(Map<String, String> params);

    void trackSearch(Map<String, String> params);

    void trackShare(Map<String, String> params);

    void trackPurchase(Map<String, String> params);

    void trackOrder(Map<String, String> params);

    void trackWithSource(Map<String, String> params, String source);

    void trackArticleRead(String id, String title, String url, String channelName);

    void trackArticleShare(String id, String title, String url, String channelName);

    void trackArticleComment(String id, String title, String url, String channelName);

    void trackArticleDetail(String id, String title, String publishDate, String thumbnail, String channelName, String tag);

    void trackSubscription(String serviceType, String name, String url, String ref, String channelId);
}
