package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import app.config.AdvertManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.others.NotifyMessage;
import com.dravator.basic.dao.model.others.OpenAppBean;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import eh.ModuleRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import link.OutLinkHandler;
import sg.AppContextProvider;
import sg.LogUtils;
import statistics.NewsStatisticsTracker;
import util.ToastUtils;

/**
 * Opens the app's screens through their ARouter routes. A route whose screen is not in this
 * build ends in ARouter's lost-route path.
 */
public class NavigationHelper {
    private static final String TAG = "NavigationHelper";
    public static final String MAIN_PATH = "/main/main";
    public static final String WEB_PATH = "/main/url";
    public static final String NEWS_ACTIVITY_PATH = "/main/NewsActivity";
    public static final String LOGIN_PATH = "/me/LoginActivity";
    public static final String NEWS_DETAIL_PATH = "/news/webDetail";
    public static final String FLY_CARD_PATH = "/main/FlyCardActivity";
    public static final String EPAPER_PATH = "/main/epaperActivity";
    public static final String SEARCH_PATH = "/main/searchActivity";
    public static final String LEADER_DETAIL_PATH = "/main/LeaderDetailActivity";
    public static final String LIVE_DETAIL_PATH = "/news/activity/LiveNewActivity";
    public static final String VIDEO_LIST_PATH = "/news/VideoListDark";
    public static final String SHORT_VIDEO_DETAIL_PATH = "/main/ShortVideoDetailActivity";
    public static final String AUDIO_DETAIL_PATH = "/news/AudioDetail";
    /** The extra MainActivity reads to switch to a bottom tab. */
    public static final String EXTRA_TAB_POSITION = "first_navigation_position";

    private static LoginWaiter loginWaiter;

    /** The route's target (activity or fragment class), or null when the route is unknown. */
    public static RouteMeta getRouteMeta(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
            return postcard;
        } catch (NoRouteFoundException e) {
            LogUtils.log(TAG, "no route " + path);
            return null;
        }
    }

    /** The class the route opens, or null when the route is unknown. */
    public static Class<?> getActivityClass(String path) {
        RouteMeta meta = getRouteMeta(path);
        return meta == null ? null : meta.getDestination();
    }

    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigate(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /** After a logout: back to the main screen, above which the closed screens went. */
    public static void afterLogout(Activity activity) {
        ARouter.getInstance().build(MAIN_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity);
    }

    public static void toLogin(Context context) {
        ARouter.getInstance().build(LOGIN_PATH).navigation(context);
    }

        /**
     * Runs action now when the user is signed in; otherwise opens the login page and runs it once
     * the user has signed in there.
     */
    public static void checkLogin(Context context, Function0<Unit> action) {
        if (AccountManager.getInstance().isLogin()) {
            action.invoke();
            return;
        }
        synchronized (NavigationHelper.class) {
            if (loginWaiter != null) {
                loginWaiter.cancel();
            }
            loginWaiter = new LoginWaiter(action);
        }
        toLogin(context);
    }

    /**
     * Opens a link: http(s) in the in-app web page, "innerModule:" in its module, "innerPage:" as
     * the in-app page it names, out-links and mini programs through OutLinkHandler, other schemes
     * in the app that handles them.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if (url.startsWith("innerModule:")) {
            ModuleRouter.instance.openModule(context, url);
        } else if (url.startsWith("innerPage:")) {
            openInnerPage(context, url);
        } else if (OutLinkHandler.INSTANCE.handle(context, url)) {
            LogUtils.log(TAG, "out-link handled: " + url);
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            ARouter.getInstance().build(WEB_PATH)
                    .withParcelable("web_bean", new WebBean(4, "", url))
                    .withBoolean("getHtmlTitle", true)
                    .navigation(context);
        } else if (!TextUtils.isEmpty(scheme) && url.contains("://")) {
            startView(context, url);
        } else {
            // An in-app mini-program code ("App-code#/path"): the mini-program runtime is not in this build.
            ToastUtils.show("暂不支持打开该应用");
        }
    }

    /** A service entry: its address, opened as {@link #openUrl} does. */
    public static void openService(Context context, ServiceBean service) {
        if (service != null) {
            openUrl(context, service.getUrl());
        }
    }

    /** An in-app mini-program page ("CODE#/path"), opened as {@link #openUrl} does. */
    public static void openMiniProgram(Context context, String path) {
        openUrl(context, path);
    }

    /**
     * A pop or float entry: its advert's page (the click reported), else its address or its
     * content, as a news item with that id, type, title and address opens.
     */
    public static void openPopData(Context context, PopDataBean bean) {
        if (bean == null) {
            return;
        }
        AdvertBean advert = bean.getAdvertBean();
        if (advert != null && !TextUtils.isEmpty(advert.getAdvertUrl())) {
            AdvertManager.getInstance().reportClick(advert);
            openUrl(context, advert.getAdvertUrl());
            return;
        }
        NewsItemBean item = new NewsItemBean(bean.getContentId(), bean.getContentType());
        item.setTitle(bean.getTitle());
        item.setUrl(bean.getOutUrl());
        openNews(context, item);
    }

    /** A channel's page (NewsActivity, which also opens link channels). */
    public static void openChannel(Context context, ChannelBean channel) {
        if (channel == null) {
            return;
        }
        ARouter.getInstance().build(NEWS_ACTIVITY_PATH).withParcelable("channel", channel).navigation(context);
    }

    /** A section: the channel page of the channel with this code. */
    public static void openSection(Context context, String channelCode) {
        ARouter.getInstance().build(NEWS_ACTIVITY_PATH).withString("channelCode", channelCode).navigation(context);
    }

    /** The leader detail screen's route; it takes the leader as the LEADER_DATA extra. */
    public static String getLeaderDetailPath() {
        return LEADER_DETAIL_PATH;
    }

    /** A live of the live platform: its live screen, given the live as the "live" extra. */
    public static void openLiveDetail(Context context, LiveNewBean live) {
        if (live == null) {
            return;
        }
        ARouter.getInstance().build(LIVE_DETAIL_PATH).withParcelable("live", live).navigation(context);
    }

    /** Opens a news item (see {@link #openNews(Context, NewsItemBean, List, String, String)}). */
    public static void openNews(Context context, NewsItemBean item) {
        openNews(context, item, null, null, null);
    }

    /**
     * Opens a news item: a service entry (type 21) as {@link #openService} does; an item
     * with a web address shows that page in the in-app web page under
     * the item's title, other addresses go to {@link #openUrl}; an item without one opens its
     * detail screen by id and type. The click is counted for the item's channel (channelId and
     * channelName when given). list, the list the item was tapped in, is not needed for a page.
     */
    public static void openNews(Context context, NewsItemBean item, List<NewsItemBean> list, String channelId, String channelName) {
        if (item == null) {
            return;
        } else if (item.getContentType() == 21 && item.getServiceBean() != null) {
            openService(context, item.getServiceBean());
            return;
        }
        String channel = TextUtils.isEmpty(channelId) ? item.getChannelId() : channelId;
        String name = TextUtils.isEmpty(channelName) ? item.getChannelName() : channelName;
        NewsStatisticsTracker.getInstance().trackNewsClick(item.getId(), item.getTitle(), channel, name, item.getUrl());
        String url = item.getUrl();
        String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            ARouter.getInstance().build(WEB_PATH)
                    .withParcelable("web_bean", new WebBean(4, item.getTitle(), url))
                    .withString("channelId", channel)
                    .withString("channelName", name)
                    .navigation(context);
        } else if (!TextUtils.isEmpty(url)) {
            openUrl(context, url);
        } else {
            ARouter.getInstance().build(NEWS_DETAIL_PATH)
                    .withString("contentId", TextUtils.isEmpty(item.getContentId()) ? item.getId() : item.getContentId())
                    .withInt("contentType", item.getContentType())
                    .withString("channelId", channel)
                    .withString("channelName", name)
                    .navigation(context);
        }
    }

    /** A news item tapped in a list of channel's page: opened as {@link #openNews} does, in that channel. */
    public static void openNewsDetailWithChannel(Context context, NewsItemBean item, List<NewsItemBean> list, ChannelBean channel) {
        openNews(context, item, list, channel == null ? null : channel.getId(), channel == null ? null : channel.getName());
    }

    /** A feed item tapped in view: opened as {@link #openNews} does, in the channel of the feed. */
    public static void openNewsDetail(View view, Context context, List<NewsItemBean> list, NewsItemBean item, AudioBean audioBean, ChannelBean channel) {
        openNewsDetail(view, context, list, item, audioBean, channel, true);
    }

    /**
     * As above; audioBean tells the audio detail where it was opened from, which a web page does
     * not need, nor the flag that the feed can page on.
     */
    public static void openNewsDetail(View view, Context context, List<NewsItemBean> list, NewsItemBean item, AudioBean audioBean, ChannelBean channel, boolean canLoadMore) {
        openNews(context, item, list, channel == null ? null : channel.getId(), channel == null ? null : channel.getName());
    }

    /** Opens the item at position of list, as {@link #openNews} does. */
    public static void openNewsDetail(ArrayList<NewsItemBean> list, int position, String channelId, String channelName) {
        openNews(AppContextProvider.getContext(), list.get(position), list, channelId, channelName);
    }

    /** A nested list's item tapped in view: opened as {@link #openNewsDetail} does. */
    public static void openNewsFromView(View view, Context context, NewsItemBean item, List<NewsItemBean> list, AudioBean audioBean, ChannelBean channel) {
        openNewsDetail(view, context, list, item, audioBean, channel);
    }

    /**
     * The dark short-video list (/news/VideoListDark) from position of list: the list goes through
     * NewsListCache, the rest as extras (canLoadMore, pageSize, pageNum, fromType, the style card's
     * id, and the channel when given).
     */
    public static void openVideoList(ArrayList<NewsItemBean> list, int position, String channelId, String channelName, boolean canLoadMore, int pageSize, int pageNum, int fromType, String styleCardId, ChannelBean channel) {
        NewsListCache.INSTANCE.setCachedNews(list);
        ARouter.getInstance().build(VIDEO_LIST_PATH)
                .withInt("position", position)
                .withString("channelId", channelId)
                .withString("channelName", channelName)
                .withBoolean("canLoadMore", canLoadMore)
                .withInt("pageSize", pageSize)
                .withInt("pageNum", pageNum)
                .withInt("fromType", fromType)
                .withString("styleCardId", styleCardId)
                .withParcelable("channel", channel)
                .navigation();
    }

    /** A video channel's feed from position of list in the dark video list, paging on from pageNum. */
    public static void openVideoFeed(ArrayList<NewsItemBean> list, int position, int pageNum, ChannelBean channel) {
        NewsListCache.INSTANCE.setCachedNews(list);
        ARouter.getInstance().build(VIDEO_LIST_PATH)
                .withInt("position", position)
                .withInt("pageNum", pageNum)
                .withParcelable("channel", channel)
                .navigation();
    }

    /** The short-video detail list from position of list (the list through NewsListCache). */
    public static void openVideoDetailList(ArrayList<NewsItemBean> list, int position, String channelId, String channelName, boolean canLoadMore, int pageSize, int pageNum, int fromType) {
        NewsListCache.INSTANCE.setCachedNews(list);
        ARouter.getInstance().build(SHORT_VIDEO_DETAIL_PATH)
                .withInt("position", position)
                .withString("channelId", channelId)
                .withString("channelName", channelName)
                .withBoolean("canLoadMore", canLoadMore)
                .withInt("pageSize", pageSize)
                .withInt("pageNum", pageNum)
                .withInt("fromType", fromType)
                .navigation();
    }

    /** An audio channel's items in the audio player from position (the list through NewsListCache). */
    public static void openAudioList(ArrayList<NewsItemBean> list, int position, boolean canLoadMore, ChannelBean channel) {
        NewsListCache.INSTANCE.setCachedNews(list);
        ARouter.getInstance().build(AUDIO_DETAIL_PATH)
                .withInt("position", position)
                .withBoolean("canLoadMore", canLoadMore)
                .withParcelable("channel", channel)
                .navigation();
    }

    /** Opens url in the in-app web page; callback hears when the page has opened (or is lost). */
    public static void openUrlForResult(Context context, String url, NavigationCallback callback) {
        ARouter.getInstance().build(WEB_PATH)
                .withParcelable("web_bean", new WebBean(4, "", url))
                .withBoolean("getHtmlTitle", true)
                .navigation(context, callback);
    }

    /** The system page of this app's notification settings. */
    public static void openNotificationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(details);
        }
    }

    /** Opens the content a notification message points to. */
    public static void openNotifyMessage(Context context, NotifyMessage message) {
        if (message == null || TextUtils.isEmpty(message.getId())) {
            return;
        }
        ARouter.getInstance().build(NEWS_DETAIL_PATH)
                .withString("contentId", message.getId())
                .withInt("contentType", message.getContentType())
                .navigation(context);
    }

    /**
     * Opens what a scheme link asks for. Its only request, a video conference, is taken by the
     * main screen itself; any other link just opens the app, which is then showing its main screen.
     */
    public static void openByScheme(Context context, OpenAppBean bean) {
        if (bean != null) {
            LogUtils.log(TAG, "scheme link opened the app");
        }
    }

    /** The fly-card reader of a channel. */
    public static void openFlyCard(Context context, ChannelBean channel) {
        ARouter.getInstance().build(FLY_CARD_PATH).withParcelable("channel", channel).navigation(context);
    }

    /** The personal centre: the main screen's personal tab. */
    public static void openPersonalCenter(Context context) {
        int position = footerPosition(AppTheme.ToolType.personal);
        if (position < 0) {
            LogUtils.log(TAG, "no personal tab");
            return;
        }
        ARouter.getInstance().build(MAIN_PATH)
                .withInt(EXTRA_TAB_POSITION, position)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    /** The e-paper reader. */
    public static void openEpaper() {
        ARouter.getInstance().build(EPAPER_PATH).navigation();
    }

    /** A top-bar out-link: out-links and mini programs through OutLinkHandler, else openUrl. */
    public static void openOutLink(Context context, String outLinkCode) {
        if (TextUtils.isEmpty(outLinkCode)) {
            return;
        }
        if (!OutLinkHandler.INSTANCE.handle(context, outLinkCode)) {
            openUrl(context, outLinkCode);
        }
    }

    /**
     * The search page of a footer.
     *
     * @param type   the current channel tab, counted from 1
     * @param isHome whether the footer is the home (first) one
     */
    public static void openSearch(FootListBean footer, int type, boolean isHome) {
        ARouter.getInstance().build(SEARCH_PATH)
                .withInt("type", type)
                .withBoolean("is_home_news", isHome)
                .withString("toolType", footer == null ? null : footer.getToolType())
                .withString("channelId", footer == null ? null : footer.getChannelId())
                .navigation();
    }

    /**
     * "innerPage://home?tab=N" switches the main screen to tab N; other inner pages open in
     * NewsActivity as a channel whose link names the page.
     */
    private static void openInnerPage(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.equals(uri.getHost(), "home")) {
            int tab = 0;
            try {
                tab = Integer.parseInt(uri.getQueryParameter("tab"));
            } catch (NumberFormatException e) {
                LogUtils.log(TAG, "bad tab in " + url);
            }
            ARouter.getInstance().build(MAIN_PATH)
                    .withInt(EXTRA_TAB_POSITION, tab)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(context);
            return;
        }
        ChannelBean channel = new ChannelBean(url);
        channel.setChannelType(5);
        channel.setSourceType("inner");
        ARouter.getInstance().build(NEWS_ACTIVITY_PATH).withParcelable("channel", channel).navigation(context);
    }

    private static void startView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开该链接的应用");
        }
    }

    private static int footerPosition(AppTheme.ToolType toolType) {
        AppTheme theme = AppThemeInstance.getInstance().getAppTheme();
        List<FootListBean> footers = theme == null ? null : theme.getFootList();
        if (footers == null) {
            return -1;
        }
        for (int i = 0; i < footers.size(); i++) {
            FootListBean footer = footers.get(i);
            if (footer != null && TextUtils.equals(footer.getToolType(), toolType.name())) {
                return i;
            }
        }
        return -1;
    }

    /** The main screen's bottom tab of this tool type (e.g. the services tab); nothing without one. */
    public static void jumpToolPage(Context context, AppTheme.ToolType toolType) {
        int position = footerPosition(toolType);
        if (position < 0) {
            LogUtils.log(TAG, "no " + toolType + " tab");
            return;
        }
        ARouter.getInstance().build(MAIN_PATH)
                .withInt(EXTRA_TAB_POSITION, position)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    /** Waits for the next sign-in and then runs the action once. */
    public static class LoginWaiter {
        private final Function0<Unit> action;

        LoginWaiter(Function0<Unit> action) {
            this.action = action;
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLogin(LoginSuccessEvent event) {
            if (AccountManager.getInstance().isLogin()) {
                cancel();
                action.invoke();
            }
        }

        void cancel() {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            synchronized (NavigationHelper.class) {
                if (loginWaiter == this) {
                    loginWaiter = null;
                }
            }
        }
    }
}
