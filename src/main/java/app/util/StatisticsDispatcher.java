/*
 * Fans statistics calls out to the analytics services chosen for the build flavor. The singleton
 * builds its service list once, looking each service up through ARouter, and the track, session
 * and lifecycle methods then forward their arguments to each listed service whose isEnabled() is
 * true, in insertion order. Some methods unpack fixed keys from the params map into typed
 * arguments first; others pass the map on unchanged. A session start time is kept between
 * startSession and stopSession so the elapsed time can be reported.
 */
package app.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.service.BHStatisticsService;
import com.dravator.basic.common.service.BaseStatisticsService;
import com.dravator.basic.common.service.PZHStatisticsService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import utils.ChannelUtils;
import sg.ServiceFlavor;

public class StatisticsDispatcher {
    /**
     * volatile together with the double check in getInstance, so a thread that skips the lock sees
     * a fully built instance.
     */
    public static volatile StatisticsDispatcher instance;
    /**
     * Filled by the constructor with the BH or the PZH service by flavor, or left empty, in which
     * case the forwarding calls do nothing.
     */
    public List<BaseStatisticsService> services = new ArrayList<>();
    /**
     * 开始计时的时间戳。
     */
    public long startTime = 0;

    public static StatisticsDispatcher getInstance() {
        if (instance == null) {
            synchronized (StatisticsDispatcher.class) {
                if (instance == null) {
                    instance = new StatisticsDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Flavor checks run in order and at most one service is added here; a flavor matching neither
     * leaves the list empty.
     */
    public StatisticsDispatcher() {
        if (ServiceFlavor.isBhFlavor()) {
            addService(BHStatisticsService.class);
        } else if (ServiceFlavor.isPzhFlavor()) {
            addService(PZHStatisticsService.class);
        }
    }

    /**
     * The same map instance is handed to each enabled service in turn.
     */
    public void dispatchEvent(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.dispatchEvent(params);
            }
        }
    }

    public final void addService(Class<? extends BaseStatisticsService> clazz) {
        // ARouter resolves the service class to an instance; a null result is skipped so the loops
        // never meet a null entry.
        BaseStatisticsService service = (BaseStatisticsService) ARouter.getInstance().navigation(clazz);
        if (service != null) {
            services.add(service);
        }
    }

    /**
     * 自开始计时以来的时长
     */
    public void recordDuration() {
        long endTime = new Date().getTime();
        // startTime is sent alongside the elapsed milliseconds so services get both the start and
        // the length.
        long duration = endTime - startTime;
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.recordDuration(startTime, duration);
            }
        }
    }

    /**
     * 开始计时
     */
    public void startSession() {
        // Overwrites any earlier start without reporting it, so calling startSession twice drops
        // the first session's duration.
        startTime = new Date().getTime();
        // The channel is read through ChannelUtils under the key "UMENG_CHANNEL" and sent with an
        // empty second argument.
        String channelId = ChannelUtils.getMetaData("UMENG_CHANNEL");
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.startSession(channelId, "");

            }
        }
    }

    /**
     * 结束计时：上报自开始计时以来的时长，并清零开始时间。未开始计时则不上报。
     */
    public void stopSession() {
        // 0 marks no running session, so a second stop, or one without a start, reports nothing.
        if (startTime == 0) {
            return;
        }
        recordDuration();
        // Reset after reporting so the same session is not reported twice.
        startTime = 0;
    }

    /**
     * App start, sent to every enabled service as a generic event ("event" = "app_start").
     */
    public void trackAppStart(HashMap<String, String> params) {
        // Copied so the caller's map does not receive the "event" key; an "event" value from the
        // caller is replaced.
        HashMap<String, String> event = new HashMap<>(params);
        event.put("event", "app_start");
        dispatchEvent(event);
    }

    /**
     * A push opened, as a generic event ("event" = "push_click").
     */
    public void trackPushClick(HashMap<String, String> params) {
        HashMap<String, String> event = new HashMap<>(params);
        event.put("event", "push_click");
        dispatchEvent(event);
    }

    public void trackArticleRead(HashMap<String, String> params) {
        // Missing keys come through as null arguments.
        String id = params.get("id");
        String title = params.get("title");
        String url = params.get("url");
        String channelName = params.get("channel_name");
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackArticleRead(id, title, url, channelName);
            }
        }
    }

    /**
     * The map goes on unchanged; no keys are read here.
     */
    public void trackCustomEvent(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackCustomEvent(params);
            }
        }
    }

    public void trackArticleShare(HashMap<String, String> params) {
        String id = params.get("id");
        String title = params.get("title");
        String url = params.get("url");
        String channelName = params.get("channel_name");
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackArticleShare(id, title, url, channelName);
            }
        }
    }

    /**
     * Same four keys as trackArticleRead.
     */
    public void trackArticleComment(HashMap<String, String> params) {
        String id = params.get("id");
        //标题
        String title = params.get("title");
        String url = params.get("url");
        String channelName = params.get("channel_name");
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackArticleComment(id, title, url, channelName);
            }
        }
    }

    public void trackLogin(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackLogin(params);
            }
        }
    }

    /**
     * Initialization reaches every service, whether or not it is enabled.
     */
    public void initStatistics(Context context, HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            service.initStatistics(context, params);
        }
    }

    public void trackPageView(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackPageView(params);
            }
        }
    }

    public void trackPageExit(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackPageExit(params);
            }
        }
    }

    /**
     * 初始化
     */
    public void onAppInit(Context context) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.onAppInit(context);
            }
        }
    }

    /**
     * Forwards with no arguments; when the app counts as resumed is decided by the caller.
     */
    public void onAppResume() {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.onAppResume();
            }
        }
    }

    /**
     * 退出统计
     */
    public void onAppStop() {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.onAppStop();
            }
        }
    }

    public void trackEventDetail(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackEventDetail(params);
            }
        }
    }

    public void trackSearch(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackSearch(params);
            }
        }
    }

    public void trackArticleDetail(HashMap<String, String> params) {
        // Same unpacking as trackArticleRead, with thumbnail, tag and publish_date in place of
        // url; the service takes publishDate as its third argument, ahead of thumbnail.
        String id = params.get("id");
        //标题
        String title = params.get("title");
        String channelName = params.get("channel_name");
        String thumbnail = params.get("thumbnail");
        //标签
        String tag = params.get("tag");
        // 发表时间
        String publishDate = params.get("publish_date");

        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackArticleDetail(id, title, publishDate, thumbnail, channelName, tag);
            }
        }
    }

    /**
     * 购买商品
     */
    public void trackPurchase(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackPurchase(params);
            }
        }
    }

    /**
     * The user id is forwarded as given, null included.
     */
    public void setUserId(String userId) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.setUserId(userId);
            }
        }
    }

    /**
     * 订单
     */
    public void trackOrder(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackOrder(params);
            }
        }
    }

    /**
     * 地理信息
     */
    public void reportLocation(AddressInfo info) {
        if (info != null) {
            try {
                info.getAddress();
                info.getLatitude();
                info.getLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void trackRegister(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackRegister(params);
            }
        }
    }

    /**
     * 分享
     */
    public void trackShare(HashMap<String, String> params) {
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackShare(params);
            }
        }
    }

    /**
     * 带来源的统计
     */
    public void trackWithSource(HashMap<String, String> params, String source) {
        // The source string is passed beside the map, not merged into it.
        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackWithSource(params, source);
            }
        }
    }

    public void trackSubscription(HashMap<String, String> params) {
        // Five keys are unpacked in the order the service takes them: service_type, name, url,
        // ref, channel_id.
        String serviceType = params.get("service_type");
        String name = params.get("name");
        String url = params.get("url");
        String ref = params.get("ref");
        String channelId = params.get("channel_id");

        for (BaseStatisticsService service : services) {
            if (service.isEnabled()) {
                service.trackSubscription(serviceType, name, url, ref, channelId);
            }
        }
    }
}
