/*
 * Hosts the app's main tabbed screen. It turns the theme's foot list, pruned by display mode and
 * build variant, into a bottom tab strip bound to a view pager of fragments. It routes launch,
 * push and scheme intents to the right tab, page or routed service. Startup work is staggered: the
 * launch path posts delayed steps that start push, then the share SDKs, then user tracking and
 * statistics. EventBus handlers and presenter callbacks react to login changes, integral and count
 * events, dark-tab mode, popups and version checks, and the same footList index always names a
 * pager page, a tab and its statistics.
 */
package com.dravator.basic.main.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.github.jdsjlzx.view.CustomRefreshHeader;
import com.igexin.sdk.PushManager;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vector.update_app.UpdateAppBean;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.http.logic.ALogicService;
import com.dravator.basic.common.service.AliRtcService;
import com.dravator.basic.common.service.CollaborativeService;
import com.dravator.basic.common.service.PoliticsService;
import com.dravator.basic.common.service.ReporterConnectService;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.common.widget.NoScrollViewPager;
import com.dravator.basic.common.widget.SmartRefreshHeaderView;
import com.dravator.basic.core.CoreApplication;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.news.PopNewsLogic;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.AppBackFromSystemSettingEvent;
import com.dravator.basic.dao.model.events.FloatEvent;
import com.dravator.basic.dao.model.events.FollowListChangeEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.MainActivityBlackModeSetEvent;
import com.dravator.basic.dao.model.events.MediaCheckEvent;
import com.dravator.basic.dao.model.events.NightModeEvent;
import com.dravator.basic.dao.model.events.PopEvent;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.events.VideoShareEvent;
import com.dravator.basic.dao.model.events.WDXCCheckLoginEvent;
import com.dravator.basic.dao.model.notification.PushBean;
import com.dravator.basic.dao.model.notification.PushCustomBean;
import com.dravator.basic.dao.model.others.NotifyMessage;
import com.dravator.basic.dao.model.others.OpenAppBean;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.model.params.news.AddIntegralParam;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.AddShareCountParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.user.BindRankModilarConfig;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.main.MainActivityPresenter;
import com.dravator.basic.dao.wrapper.main.MainActivityWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.MainBeiHaiFragment;
import com.dravator.basic.main.fragment.MainCanKaoFragment;
import com.dravator.basic.main.fragment.MainFNBFragment;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.main.fragment.MainHuiZhouFragment;
import com.dravator.basic.main.fragment.MainQinLaiFragment;
import com.dravator.basic.main.fragment.QinLaiNavigationFragment;
import com.dravator.basic.main.fragment.ReadNewsFragment;
import com.dravator.basic.main.fragment.SecondFloorFragment;
import com.dravator.basic.main.utils.StackCardsMainUtil;
import com.dravator.basic.main.utils.UpdateAppUtil;
import com.dravator.client.ClientUtils;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.config.AssetImageLoader;
import app.config.IntegralManager;
import app.config.LifecycleBinder;
import app.config.SiteInfoHelper;
import app.config.UserIdHolder;

import app.main.MainPagerAdapter;
import app.main.MainTabAdapter;

import helper.DailyTaskManager;
import app.util.KeyboardHelper;
import helper.LaunchTask;
import helper.LocationHelper;
import app.util.NavigationHelper;
import app.util.OnlineTimeTracker;
import com.dravator.basic.core.base.PermissionHelper;
import helper.ShareManager;
import app.util.StatisticsDispatcher;
import app.util.StatusBarUtils;
import app.util.UserLogoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.CommentService;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import media.VideoCacheManager;

import app.data.HomeDataHelper;

import account.AccountManager;

import tracking.UserPropertyManager;

import json.JsonUtils;

import report.StatisticsReporter;

import statistics.NewsStatisticsTracker;
import analytics.UserIdProvider;

import stats.BehaviorStatistics;

import cache.SessionCache;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.UpdateCallback;

import guide.GuideDialog;

import link.OutLinkHandler;

import events.LoginNotAuthEvent;

import statistic.OpenStatisticEvent;

import support.DelayedInitializer;

import sg.AppContextProvider;
import util.AppVersionUtils;
import util.AssetUtils;
import utils.ChannelUtils;
import app.common.FeatureManager;
import sg.LogUtils;
import utils.PopupGuard;
import utils.PrefUtils;
import utils.ThemeManager;
import util.ToastUtils;
import utils.WeChatApiHolder;

import dialog.BindGuideDialog;
import dialog.ElderGuideDialog;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through the router path; the presenter comes from the base class and is assigned in
 * setPresenter, so presenter calls are only made after the base setup has run.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainActivityWrapper.View {

    public DrawerLayout drawerLayout;
    public MagicIndicator magicIndicator;
    public NoScrollViewPager viewPager;
    /**
     * Raised centre button drawn over the tab strip; setupNavigator sets its size, background and
     * visibility, and the dark-tab and bottom-bar helpers change it later.
     */
    public ImageView acrView;
    public ImageView acrEerduosiView;
    public View acrEerduosiShadowView;
    public View acrShadowView;
    /**
     * Built from footList in initView, so a pager position, a footList index and a tab index all
     * refer to the same entry.
     */
    public MainPagerAdapter fragmentAdapter;
    public AppTheme appTheme;
    /**
     * Filled once in initView from the filtered theme foot list; back press, resume, tab click and
     * page selection all index into it, so it must stay in step with the adapter and the tab
     * strip.
     */
    public final List<FootListBean> footList = new ArrayList<>();
    public HomeDataHelper homeDataHelper;
    public MainTabAdapter tabAdapter;
    /**
     * Wall-clock time of the back press that last showed the exit toast; a second press within two
     * seconds of it exits.
     */
    public long lastBackPressTime;
    /**
     * Wall-clock creation time, handed to the behaviour statistics when the activity is destroyed.
     */
    public long createTime;
    /**
     * Created on the first login-check event and kept, so a later event can cancel the pending run
     * before posting again and onDestroy can remove it.
     */
    public Runnable wdxcCheckTask;
    /**
     * Given to the tab adapter; it holds this activity only through a weak reference.
     */
    public final MainTabAdapter.OnTabClickListener tabClickListener = new TabClickListener(this);

    /**
     * 记录当前选中位置与开始时间，用于统计 time_length
     */
    public int selectedPosition = -1;
    /**
     * Elapsed-realtime milliseconds at which the current tab was selected; -1 means no interval is
     * running.
     */
    public long selectedStartTime = -1L;
    /**
     * Pager positions whose page last asked for dark mode; selectTab re-applies dark or light
     * styling from this set when tabs change.
     */
    public final HashSet<Integer> blackModePositions = new HashSet<>();
    /**
     * Created on the thread that builds the activity, so posted runs such as the login check
     * execute on the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Must run before initSiteConfig, because setupNavigator and the pager setup read these
     * fields; a chosen layout may lack some ids, which is why later code null-checks them.
     */
    private void bindViews(View root) {
        drawerLayout = root.findViewById(R.id.drawer_layout);
        viewPager = root.findViewById(R.id.view_pager_main);
        magicIndicator = root.findViewById(R.id.magic_indicator_main);
        acrView = root.findViewById(R.id.view_acr);
        acrEerduosiView = root.findViewById(R.id.view_acr_eerduosi);
        acrEerduosiShadowView = root.findViewById(R.id.view_acr_shadow_eerduosi);
        acrShadowView = root.findViewById(R.id.view_acr_shadow);
        // The G variant paints the tab strip with an image loaded from assets instead of a plain
        // colour.
        if (AppVariant.isVariantG()) AssetImageLoader.loadBackground(magicIndicator, "icon_foot_nav.png");
    }

    @Override
    public int getLayoutId() {
        // Only the F0 layout is expected to carry the flFastHome container that initView fills
        // with its navigation fragment.
        return AppVariant.isVariantSmallF0() ? R.layout.activity_main_qinlai : R.layout.activity_main;
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNightMode(NightModeEvent event) {
        // Recreating the activity rebuilds every view, so theme-dependent colours and resources
        // are read again under the new mode.
        recreate();
    }

    // 导航跳转
    public final void handleNavigationIntent(Intent intent) {
        // Expects extras first_navigation_position and optionally second_navigation and
        // third_navigation; a missing intent or missing extras leave the screen unchanged.
        if (intent == null) return;

        Bundle extras = intent.getExtras();
        if (extras == null) return;

        if (extras.containsKey("first_navigation_position")) {
            // Only acts once the pager and adapter exist; before initView has run the request is
            // dropped.
            if (viewPager != null && fragmentAdapter != null) {
                int position = extras.getInt("first_navigation_position");
                StatusBarUtils.setLightMode(this);
                // A position outside the adapter range is ignored, for example with four tabs a
                // value of 4 or -1 does nothing.
                if (position >= 0 && position < fragmentAdapter.getCount()) {
                    if (AppVariant.isVariantSmallP()) {
                        closeSecondFloor();
                    }
                    // The drawer and, for the P variant, the pull-down second floor are closed
                    // first so the chosen tab is actually visible.
                    closeDrawer();
                    viewPager.setCurrentItem(position);
                    if (extras.containsKey("second_navigation")) {
                        int secondNavigationPosition = extras.getInt("second_navigation");

                        // The cached fragment can still be absent for a tab not created yet; then
                        // the second-level position is only forwarded if the lookup now returns a
                        // QinLai or main fragment.
                        Fragment item = fragmentAdapter.getCachedFragment(position);
                        if (item == null) {
                            Fragment createdItem = fragmentAdapter.getCachedFragment(position);
                            if (createdItem instanceof MainQinLaiFragment) {
                                ((MainQinLaiFragment) createdItem).setCurrentPosition(secondNavigationPosition);
                            } else if (createdItem instanceof MainFragment) {
                                ((MainFragment) createdItem).setCurrentPosition(secondNavigationPosition);
                            }
                        }
                        // Only these fragment types understand sub-channel positions; any other
                        // fragment type ignores the second and third levels.
                        if (item instanceof MainFragment) {
                            MainFragment fragment = ((MainFragment) item);
                            fragment.setCurrentPosition(secondNavigationPosition);

                            // A third level is only honoured together with a second level, and
                            // both indices are passed so the fragment can pick the sub-channel
                            // inside the chosen channel.
                            if (extras.containsKey("third_navigation")) {
                                int thirdPosition = extras.getInt("third_navigation");
                                fragment.setThirdChannelCurrentPosition(secondNavigationPosition, thirdPosition);
                            }
                        } else if (item instanceof MainHuiZhouFragment) {
                            ((MainHuiZhouFragment) item).setCurrentPosition(secondNavigationPosition);
                        } else if (item instanceof MainBeiHaiFragment) {
                            ((MainBeiHaiFragment) item).setCurrentPosition(secondNavigationPosition);
                        } else if (item instanceof MainQinLaiFragment) {
                            ((MainQinLaiFragment) item).setCurrentPosition(secondNavigationPosition);
                        }
                    }
                }
            }
        }
    }

    //设置底部tab是否显示
    public void setMagicIndicatorMainVisibility(int visibility) {
        // Only VISIBLE and GONE change the raised button; passing INVISIBLE hides the strip but
        // leaves the button as it is.
        magicIndicator.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            restoreHiddenView(acrView);
        } else if (visibility == View.GONE) {
            hideView(acrView);
        }
    }

    public boolean closeDrawer() {
        // Returns true only when it closed an open start drawer, which lets onBackPressed consume
        // the press.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    public void clearCookies(Context context) {
        // Works on the com.tencent.smtt web engine cookie store; used when a login expires so the
        // web session cookies go away with the cleared user info.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    /*
     * 适配手机分屏隐藏底部tab
     */
    public final void setBottomBarVisible(int visible) {
        // Any value other than VISIBLE is treated as a request to hide the whole bottom bar.
        if (visible == View.VISIBLE) {
            if (magicIndicator != null) {
                magicIndicator.setVisibility(View.VISIBLE);
            }
            restoreHiddenView(acrView);
            restoreHiddenView(acrEerduosiView);
            restoreHiddenView(acrShadowView);
            restoreHiddenView(acrEerduosiShadowView);
        } else {
            if (magicIndicator != null) {
                magicIndicator.setVisibility(View.GONE);
            }
            hideView(acrView);
            hideView(acrEerduosiView);
            hideView(acrShadowView);
            hideView(acrEerduosiShadowView);
        }
    }

    // 隐藏可见的 View，并用 tag 100 记下以便恢复
    public final void hideView(View v) {
        // Only views that are visible right now get hidden and tagged; a view that was already
        // GONE keeps its state and gets no tag.
        if (v != null && v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            v.setTag(100);
        }
    }

    public final void restoreHiddenView(View v) {
        // Shows a view again only if hideView tagged it, so views hidden by their own layout or
        // configuration stay hidden; the tag is left in place after restoring.
        if (v != null && v.getTag() != null && (int) v.getTag() == 100) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWidget() {
        // Order matters: views are bound, then user info may be cleared, then the site
        // configuration builds the tabs and pager, and only after that are push messages handled
        // against them.
        bindViews(mRootView);
        StatusBarUtils.setLightMode(this);
        homeDataHelper = new HomeDataHelper(mContext);
        // Runs before the navigation and user data are built, so a login that fails the
        // phone-binding or version rule is dropped before anything reads it.
        clearPendingPopup();
        //初始化主导航
        initSiteConfig();
        // The static flag is shared across instances; clearing it here means the open-app report
        // is sent once per time the flag was set.
        if (isFirstEnterApp) {
            isFirstEnterApp = false;
            if (mPresenter != null) {
                mPresenter.setOpenApp();
            }
        }

        if (mPresenter != null) {
            // Loads the stored user data with false here; the login handler calls the same method
            // with true.
            mPresenter.userLocalData(false);
        }
        if (AccountManager.getInstance().isLogin()) {
            UserPropertyManager.getInstance().put("user_id", "" + AccountManager.getInstance().getUserId());
        }
        handlePushMessage();
        //首次进入弹窗
        if (AppFeatureConfig.isNeedElderMode()) {
            // The elder guide is shown while its preference still holds the default true, and
            // never for the SmallG variant.
            boolean showElder = PrefUtils.getBoolean(mContext, "KEY_SHOW_ELDER_GUILD_DIALOG", true);
            if (showElder && !AppVariant.isVariantSmallG()) {
                final ElderGuideDialog elderGuideDialog = new ElderGuideDialog(this);
                elderGuideDialog.show();
            }
        }
        // The location result goes only to the statistics dispatcher; the same request is repeated
        // on every resume.
        LocationHelper.requestLocation(this, new LocationHelper.OnLocationListener() {
            @Override
            public void onLocation(AddressInfo addressInfo) {
                StatisticsDispatcher.getInstance().reportLocation(addressInfo);
            }
        });

    }

    @Override
    public boolean disableSwipeBack() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isGrayTheme() {
        // Gray styling applies if either the base class or the feature manager asks for it.
        return super.isGrayTheme() || FeatureManager.getInstance().isGrayTheme();
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    /**
     * 关闭二楼Fragment
     *
     * @return true - 关闭二楼Fragment
     */
    public final boolean closeSecondFloor() {
        // Only the first tab can hold the pull-down second floor; returns true only when that page
        // was in the two-level state and has been closed.
        if (viewPager.getCurrentItem() == 0) {
            MainFragment fragment = (MainFragment) fragmentAdapter.getCachedFragment(viewPager.getCurrentItem());
            if (fragment instanceof SecondFloorFragment) {
                SecondFloorFragment secondFloorFragment = (SecondFloorFragment) fragment;
                RefreshState refreshState = secondFloorFragment.getRefreshLayoutState();
                if (refreshState == RefreshState.TwoLevel) {
                    secondFloorFragment.finishTwoLevel();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back handling runs in a fixed order: drawer, media playback, the current tab's own back
        // stack, the second floor, and only then the double-press exit.
        if (closeDrawer()) {
            return;
        }
        if (VideoCacheManager.onBackPressed(this)) {
            return;
        }
        // Lets the current tab consume the press: for an epaper tab the first child fragment is
        // expected to be the reading fragment, for an outlink tab the main fragment handles web
        // back; any failure such as a bad cast or index is logged and handling falls through to
        // exit.
        try {
            String toolType = footList.get(viewPager.getCurrentItem()).getToolType();
            if (toolType.equalsIgnoreCase(AppTheme.ToolType.epaper.toString())) {
                if (((ReadNewsFragment) ((MainFragment) fragmentAdapter.getCachedFragment(viewPager.getCurrentItem())).getFragmentList().get(0)).onBackPressed()) {
                    return;
                }
            } else if (toolType.equalsIgnoreCase(AppTheme.ToolType.outlink.toString())) {
                MainFragment fragment = ((MainFragment) fragmentAdapter.getCachedFragment(viewPager.getCurrentItem()));
                if (fragment.onBackPressed()) {
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        if (AppVariant.isVariantSmallP()) {
            if (closeSecondFloor()) {
                return;
            }
        }
        // For example a press at 10000 ms shows the toast and records 10000; a press at 11500 ms
        // is within 2000 ms and exits, while one at 12500 ms only shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            ToastUtils.showShort(R.string.main_string_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // For F0 the separate QinLai navigation activity is finished first, so it does not
            // stay on the stack after the main screen closes.
            if (AppVariant.isVariantSmallF0()) {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityExists(mContext.getPackageName(), QinLaiNavigationActivity.class.getName())) {

                    List<Activity> mlist = com.blankj.utilcode.util.ActivityUtils.getActivityList();
                    if (!mlist.isEmpty()) {
                        for (Activity act : mlist) {
                            if (act instanceof QinLaiNavigationActivity) {
                                act.finish();
                                break;
                            }
                        }
                    }
                }

            }
            // Media players and caches are released and the started flag is cleared before super
            // finishes the activity.
            ListAudioPlayer player = VideoCacheManager.getInstance().getAudioPlayer();
            if (player != null) {
                player.release();
            }
            VideoCacheManager.releaseAll();
            AppThemeInstance.getInstance().setAppStarted(false);
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before launch work so the exit statistics cover the whole life of this screen.
        createTime = System.currentTimeMillis();
        // The launch task runs synchronously inside onCreate.
        final LaunchTask launchTask = new LaunchTask(this);
        launchTask.run();
        // The login-expiry receiver is registered here and released in onDestroy, both only for
        // the M0 variant.
        registerLoginReceiver();
        StatusBarUtils.setColor(this, Color.WHITE);
        StatisticsDispatcher.getInstance().trackAppStart(new HashMap<>());
    }

    @Override
    public void onDestroy() {
        // Receiver, daily tasks, exit statistics and session cache are cleaned up before
        // super.onDestroy; media, the logic service and theme state follow after it.
        unregisterLoginReceiver();
        DailyTaskManager.stop();
        BehaviorStatistics.getInstance().onExit(createTime);
        SessionCache.getInstance().clear();
        super.onDestroy();
        VideoCacheManager.destroy();
        // The logic service is stopped through the application context, which is still valid while
        // this activity is being torn down.
        AppContextProvider.getContext().stopService(new Intent(this, ALogicService.class));
        AppThemeInstance.getInstance().setAppStarted(false);
        // Aging mode is reset on exit unless the user stored the preference to keep the aging
        // version.
        if (!PrefUtils.getBoolean(mContext, "KEY_AGING_VERSION", false))
            AppThemeInstance.getInstance().resetAgingMode();
        // The call activity class is looked up by route; it is only removed from the application's
        // activity list when that route resolves and the application instance exists.
        Class<?> xyActivity = NavigationHelper.getActivityClass("/xiaoyu/XyCallActivity");
        if (xyActivity != null && BaseApplication.instance() != null) {
            BaseApplication.instance().removeActivityByName(xyActivity);
        }
        handler.removeCallbacks(wdxcCheckTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // These static colours are read by refresh headers created later, so copying the theme
        // colour on pause and resume keeps new headers in the current theme.
        SmartRefreshHeaderView.themeColor = CustomRefreshHeader.themeColor = AppThemeInstance.getInstance().getThemeColor();
        StackCardsMainUtil.INSTANCE.onPause();
    }

    @Override
    public void onResume() {
        // Tells the location helper which tab is shown before super.onResume; the lookup needs
        // footList to hold an entry for the current pager position.
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            String name = footList.get(currentItem).getName();
            LocationHelper.getInstance().clearCurrentPage();
            LocationHelper.getInstance().setCurrentPage(name, true);
        }
        super.onResume();
        SmartRefreshHeaderView.themeColor = CustomRefreshHeader.themeColor = AppThemeInstance.getInstance().getThemeColor();
        StackCardsMainUtil.INSTANCE.onResume();
        LocationHelper.requestLocation(this, new LocationHelper.OnLocationListener() {
            @Override
            public void onLocation(AddressInfo addressInfo) {
                StatisticsDispatcher.getInstance().reportLocation(addressInfo);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCountEvent event) {
        // Option type 0 counts a read and 1 counts a share, both with the numeric type sent as a
        // string; any other option type is ignored.
        if (event != null)
            switch (event.getOptionType()) {
                case 0:
                    AddReadCountParams readCountParams = new AddReadCountParams();
                    readCountParams.setId(event.getId());
                    readCountParams.setType(String.valueOf(event.getType()));
                    if (mPresenter != null) {
                        mPresenter.addReadCount(readCountParams);
                    }
                    break;

                case 1:
                    AddShareCountParams shareCountParams = new AddShareCountParams();
                    shareCountParams.setId(event.getId());
                    shareCountParams.setType(String.valueOf(event.getType()));
                    if (mPresenter != null) {
                        mPresenter.addShareCount(shareCountParams);
                    }
                    break;
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoShareEvent event) {
        if (event != null) {
            // Only type 101 shares, building the share info from the event's article bean.
            if (event.getType() == 101) {
                ShareInfo shareInfo = ShareInfo.getShareInfo(event.getBean().getArticleBean());
                ShareManager.getInstance().share(mActivity, shareInfo, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangedEvent(LoginSuccessEvent event) {
        if (event != null) {
            if (mPresenter != null) {
                mPresenter.userLocalData(true);
            }
        }
        // The crash reporter and behaviour statistics get the current user id, which is whatever
        // the account manager now holds after login or logout.
        CrashReport.setUserId(AccountManager.getInstance().getUserId());
        BehaviorStatistics.getInstance().setUserId(AccountManager.getInstance().getUserId());
        // syncUserIdToTags also starts or stops the statistics session, but the block below runs
        // after it, so the last session call follows the login state.
        syncUserIdToTags();
        openNotificationStatistic(null);
        userPerDayLoginStatistic();
        // Logged out: the online timer and session stop; logged in: both start.
        if (!AccountManager.getInstance().isLogin()) {
            OnlineTimeTracker.getInstance().stopTimer();
            StatisticsDispatcher.getInstance().stopSession();
        } else {
            OnlineTimeTracker.getInstance().start();
            StatisticsDispatcher.getInstance().startSession();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginNotAuthEvent(LoginNotAuthEvent event) {
        com.blankj.utilcode.util.LogUtils.e("onLoginNotAuthEvent");
        // Clears cookies and user info, then posts a null login event so every login subscriber,
        // including onLoginChangedEvent here, switches to the logged-out state before the login
        // page opens.
        ToastUtils.showShort("登录已过期，请重新登录！");
        clearCookies(mActivity);
        AccountManager.getInstance().setUserInfo(null);
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        NavigationHelper.toLogin(mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(MediaCheckEvent event) {
        // Only a RELOAD_USER_INFO event from a logged-in user triggers a request; handleUserInfo
        // answers with RELOAD_USER_UI, a different type, so the two do not loop.
        if (AccountManager.getInstance().isLogin()) {
            if (event.getType() == MediaCheckEvent.RELOAD_USER_INFO) {
                refreshUserInfoRequest();
            }
        }
    }

    /**
     * Calls the presenter without a null check, so it must only run after setPresenter has
     * assigned one.
     */
    public final void refreshUserInfoRequest() {
        UserInfoParams params = new UserInfoParams();
        params.userId = AccountManager.getInstance().getUserId();
        mPresenter.userInfo(params);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent comes first because handlePushMessage and handleIntentPayload read getIntent
        // rather than the parameter.
        super.onNewIntent(intent);
        setIntent(intent);
        // 处理导航跳转
        handleNavigationIntent(intent);
        // Push payloads and scheme links in the new intent are handled after the tab jump, then
        // the invite-link check is scheduled again.
        handlePushMessage();
        checkWdxcLater();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeUpdateCountEvent(UserIdHolder.UserIdEvent event) {
        // The badge text comes from the event's user id value as the event carries it.
        if (event != null && tabAdapter != null) {
            tabAdapter.setBadgeText(event.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openStatistic(OpenStatisticEvent event) {
        if (mPresenter != null) {
            mPresenter.openStatistic();
        }
    }

    /**
     * 打开通知消息统计
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNotificationStatistic(AppBackFromSystemSettingEvent event) {
        // Reports the push-enabled task only while notifications are enabled; it is also called
        // with null from the login handler and from initStatisticsAndPush.
        if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
            IntegralManager.sendEvent("open_app_push", null);
            MainActivityPresenter.reportBHStatistic("TASK_ENABLE_PUSH");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWDXCCheckLogin(WDXCCheckLoginEvent event) {
        // Only the M0 variant schedules this check; a repeat event cancels the pending run and
        // reposts the same runnable, so at most one check is queued.
        if (AppVariant.isVariantSmallM0()) {
            Runnable runnable = wdxcCheckTask;
            if (runnable == null) {
                wdxcCheckTask = new Runnable() {
                    @Override
                    public void run() {
                        List<Activity> list = com.blankj.utilcode.util.ActivityUtils.getActivityList();
                        if (!list.isEmpty()) {
                            for (Activity act : list) {
                                // Matches the local class name of each live activity; when that
                                // activity is found, the login check page opens once and the loop
                                // stops.
                                if (act.getLocalClassName().equals("hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity")) {
                                    NavigationHelper.navigate("/me/CHECK_USER_LOGIN");
                                    return;
                                }
                            }
                        }
                    }
                };
            } else {
                handler.removeCallbacks(runnable);
            }
            String appName = getString(R.string.app_name);
            String testAppName = getString(R.string.wdxc_test);
            // 应用名与 wdxc_test 相同时 5 分钟后检查，否则一天后检查
            if (appName != null && testAppName != null && appName.equals(testAppName)) {
                handler.postDelayed(wdxcCheckTask, 300000L);
            } else {
                handler.postDelayed(wdxcCheckTask, 86400000L);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK first so its login and share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 57 returning OK leads on to the profile editing page.
        if (resultCode == RESULT_OK && requestCode == 57) {
            NavigationHelper.navigate("/me/ModifyInfoActivity");
        }
    }

    @Override
    public void handlePopNews(PopDataBean bean) {
        // A bean with neither a float title nor a float URL is treated as a popup; otherwise it is
        // a floating item.
        if (bean == null) return;
        if (TextUtils.isEmpty(bean.getFloatTitle()) && TextUtils.isEmpty(bean.getFloatUrl())) {
            // The version check runs here because a popup answer is one of the points after which
            // the update prompt may appear.
            if (!TextUtils.isEmpty(AppThemeInstance.getInstance().getVersionJsonPath())) {
                checkAppVersion(AppThemeInstance.getInstance().getVersionJsonPath());
            }
            if (footList.size() > 0) {
                // The popup event is sticky and posted 300 ms later, so subscribers that register
                // after the tabs are built still receive it; with no tabs nothing is posted.
                mRootView.postDelayed(() -> postPopEvent(bean), 300);
            }
        } else {
            if (footList.size() > 0) {
                // Floating data is also posted sticky so a tab fragment created later still picks
                // it up.
                EventBus.getDefault().postSticky(new FloatEvent(bean));
            }
        }
    }

    public final void initAfterPermissions() {
        // Reached through the delayed startup chain; user tracking and statistics start before the
        // integral events are posted.
        initUserTracking();
        if (AccountManager.getInstance().isLogin()) {
            // These two events go to addIntegral in this activity, which only sends them if its
            // login or phone-binding condition holds.
            EventBus.getDefault().post(new AddIntegralEvent("", 0, 8));
            EventBus.getDefault().post(new AddIntegralEvent("", 0, 12));
            CrashReport.setUserId(AccountManager.getInstance().getUserId());
        }

        // On API 33 and up the runtime permission is requested once, while the activity is still
        // alive; after the dialog closes the invite-link check is scheduled whatever the answer.
        if (!areNotificationsEnabled(mContext)) {
            if (Build.VERSION.SDK_INT >= 33 && !PermissionHelper.hasRequested(this, "android.permission.POST_NOTIFICATIONS")
                    && !isFinishing() && !isDestroyed()) {
                final RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request("android.permission.POST_NOTIFICATIONS")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Boolean granted) -> {
                            checkWdxcLater();
                        });
            } else if (!PrefUtils.getBoolean(mContext, "KEY_IS_GUIDE_OPEN_NOTIFICATION")) {
                PrefUtils.putBoolean(mContext, "KEY_IS_GUIDE_OPEN_NOTIFICATION", true);
                showNotificationGuide();
            }
        }
    }

    public final void postInitSdks() {
        if (viewPager != null) {
            // Gives the layout 100 ms before user tracking and statistics start.
            viewPager.postDelayed(this::initAfterPermissions, 100);
        }
    }

    public final void postRefreshLayout() {
        if (viewPager != null) {
            // Share SDK setup waits 100 ms after the pager exists; it then schedules
            // initAfterPermissions another 100 ms later.
            viewPager.postDelayed(() -> {
                initThirdPartySdks();
            }, 100);
        }
    }

    /**
     * 查看是否命中邀请链接，并且跳转
     */
    public final void checkInviteLink() {
        // Reads the clipboard text each time; an empty clipboard ends the check.
        String clipContent = com.blankj.utilcode.util.ClipboardUtils.getText().toString();
        if (TextUtils.isEmpty(clipContent)) {
            return;
        }
        if (!clipContent.contains("")) {
            return;
        }

        if (homeDataHelper == null) {
            homeDataHelper = new HomeDataHelper(mContext);
        }
        // Once any clipboard content has been saved the invite page is not opened again.
        String savedClipboard = homeDataHelper.getSavedClipboard();
        if (!TextUtils.isEmpty(savedClipboard)) {
            return;
        }
        // The invite page opens first and the clipboard is saved afterwards, so the next call
        // returns at the saved-clipboard check.
        ARouter.getInstance().build("/main/url")
                .withParcelable("web_bean", new WebBean(18, "", "https://www.app.example/h5/InvitePage/index.html#/"))
                .withBoolean("getHtmlTitle", false)
                .navigation();
        homeDataHelper.saveClipboard(clipContent);
    }

    public final void initThirdPartySdks() {
        // Share SDKs are configured synchronously, then user tracking is posted to run after them.
        initShareSdks();
        postInitSdks();
    }

    // 延迟执行推送初始化和第三方SDK初始化
    public final void onDelayedStart() {
        initPush();
        // The pager keeps five pages alive only when its current limit is below 2; a larger limit
        // set elsewhere is left alone.
        if (viewPager != null && viewPager.getOffscreenPageLimit() < 2) {
            viewPager.setOffscreenPageLimit(5);
        }
        postRefreshLayout();
        postDelayedInit();
    }

    public final void postDelayedInit() {
        DelayedInitializer.start(this, 500);
    }

    public final void handleLaunchNavigation() {
        if (AppVariant.isVariantSmallF0()) {
            handleNavigationIntent(getIntent());
        }
        // Delayed chain with its timing: about 800 ms for push and the pager limit, about 900 ms
        // for share SDKs, about 1000 ms for tracking and statistics, and the 500 ms delayed
        // initializer started at about 800 ms.
        getWindow().getDecorView().postDelayed(this::onDelayedStart, 800);
    }

    /**
     * 初始化个推，并按开关打开或关闭推送
     */
    public final void initPush() {
        // The push SDK is initialised before any switch is applied, and a true PUSH_SWITCH
        // preference turns push off while false or missing turns it on.
        PushManager.getInstance().initialize(this);
        if (PrefUtils.getBoolean(AppContextProvider.getContext(), "PUSH_SWITCH")) {
            PushManager.getInstance().turnOffPush(this);//关闭推送
        } else {
            PushManager.getInstance().turnOnPush(this);//开启推送
        }

        // Scene push, personalised push and link merging are enabled on every start whatever the
        // on/off switch says.
        PushManager.getInstance().setScenePush(this, true);
        PushManager.getInstance().setIndividuationPush(this, true);//默认开启个性化推送
        PushManager.getInstance().setLinkMerge(this, true);
    }

    public final void initUserTracking() {
        NewsStatisticsTracker.getInstance()
                .init(getApplication());
        // The provider is asked for the id when the tracker needs it, so it reflects later logins;
        // the X variant reports the user's M2o id instead of the plain user id.
        NewsStatisticsTracker.getInstance().setUserIdProvider(new UserIdProvider() {
            @Override
            public String getUserId() {
                String uId = "";
                if (AppVariant.isVariantX()) {
                    uId = AccountManager.getInstance().getUserInfo().getM2oId();
                } else {
                    uId = AccountManager.getInstance().getUserId();
                }
                // An empty id is normalised to an empty string.
                return TextUtils.isEmpty(uId) ? "" : uId;
            }
        });
        initStatisticsAndPush();
    }

    //分享
    public final void initShareSdks() {
        UMConfigure.setLogEnabled(false);
        String packageName = getPackageName();
        // The analytics SDK is initialised with the app key and channel read from the manifest
        // meta-data.
        UMConfigure.init(this, ChannelUtils.getMetaData("UMENG_APPKEY"), ChannelUtils.getMetaData("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        //QQ第三方登录
        final String qqAppId = ChannelUtils.getMetaData("QQ_APPID");
        final String qqAppKey = ChannelUtils.getMetaData("QQ_APPKEY");
        // QQ login is configured only when both the QQ app id and key are present.
        if (!TextUtils.isEmpty(qqAppId) && !TextUtils.isEmpty(qqAppKey)) {
            Tencent.setIsPermissionGranted(true);
            PlatformConfig.setQQZone(qqAppId, qqAppKey);
        }
        // The file provider authority is always the package name plus .fileProvider, the same for
        // QQ, WeChat and Weibo.
        String qqZoneFileProvider = packageName + ".fileProvider";
        PlatformConfig.setQQFileProvider(qqZoneFileProvider);

        //微信第三方登录-记录信息为了微信登录使用
        final String wechatAppId = ChannelUtils.getMetaData("WECHAT_APPID");
        final String wechatAppKey = ChannelUtils.getMetaData("WECHAT_APPKEY");
        // WeChat is registered with just an app id; the share platform only gets it when the key
        // is present as well.
        if (!TextUtils.isEmpty(wechatAppId)) {
            registerWeixin(wechatAppId);
            if (!TextUtils.isEmpty(wechatAppKey)) {
                PlatformConfig.setWeixin(wechatAppId, wechatAppKey);
            }
        }
        String wxFileProvider = packageName + ".fileProvider";
        PlatformConfig.setWXFileProvider(wxFileProvider);
        //微博第三方登录
        final String weiboAppKey = ChannelUtils.getMetaData("WEIBO_APPKEY");
        final String weiboAppSecret = ChannelUtils.getMetaData("WEIBO_APPSECRET");
        // Weibo is configured only when both key and secret exist; the redirect URL comes from
        // meta-data too.
        if (!TextUtils.isEmpty(weiboAppKey) && !TextUtils.isEmpty(weiboAppSecret)) {
            PlatformConfig.setSinaWeibo(weiboAppKey, weiboAppSecret, ChannelUtils.getMetaData("WEIBO_REDIRECTURL"));
        }
        String sinaFileProvider = packageName + ".fileProvider";
        PlatformConfig.setSinaFileProvider(sinaFileProvider);
    }

    public final void registerWeixin(String appId) {
        // The WeChat API object is stored in a shared holder and registered through that holder,
        // so other screens reuse the same registered instance.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId, true);
        WeChatApiHolder.getInstance().setApi(api);
        WeChatApiHolder.getInstance().getApi().registerApp(appId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBlackMode(MainActivityBlackModeSetEvent event) {
        // Assumes setupNavigator created the tab adapter; the indicator is told to reselect the
        // current page on the next frame so its tabs redraw in the new colours.
        tabAdapter.setDarkMode(event.isMainActivityBlackMode());
        magicIndicator.post(new Runnable() {
            @Override
            public void run() {
                magicIndicator.onPageSelected(viewPager.getCurrentItem());
            }
        });
        if (event.isMainActivityBlackMode()) {
            // The current page is remembered as dark so selectTab can restore dark styling when
            // the user comes back to it.
            blackModePositions.add(viewPager.getCurrentItem());
            magicIndicator.setBackgroundResource(R.color.color_22);
            // Style two has no separate raised button, so the third tab's own view gets the
            // background instead.
            if (isStyleTwoMode()) {
                tabAdapter.getHolder(2).itemView.setBackgroundResource(R.color.color_22);
            } else {
                acrView.setBackgroundResource(R.drawable.shape_foot_acr_bg_black);
            }

            // The alternate raised button is only tinted while it is visible; SRC_ATOP keeps its
            // shape and fills it with the dark colour.
            if (acrEerduosiView.getVisibility() == View.VISIBLE) {
                Drawable drawable = acrEerduosiView.getBackground();
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.color_22), PorterDuff.Mode.SRC_ATOP);
                }
            }
            // Status and navigation bars switch to dark colours with light icons in dark mode.
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_22));
            StatusBarUtils.setNavigationBarDark(this);
            StatusBarUtils.setDarkMode(this);
        } else {
            blackModePositions.remove(viewPager.getCurrentItem());
            magicIndicator.setBackgroundResource(R.color.login_register_bg);
            if (isStyleTwoMode()) {
                tabAdapter.getHolder(2).itemView.setBackgroundResource(R.color.login_register_bg);
            } else {
                acrView.setBackgroundResource(R.drawable.shape_foot_acr_bg);
            }
            if (acrEerduosiView.getVisibility() == View.VISIBLE) {
                Drawable drawable = acrEerduosiView.getBackground();
                if (drawable != null) {
                    // A fully transparent colour with SRC_ATOP leaves the drawable's pixels
                    // unchanged, which takes the dark tint back off.
                    drawable.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                }
            }
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_ef));
            StatusBarUtils.setNavigationBarLight(this);
            StatusBarUtils.setLightMode(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addIntegral(AddIntegralEvent event) {
        // By operator precedence the test is (X variant and logged in) or phone bound, plus a
        // non-null event and presenter; on any variant a bound phone is enough.
        if ((AppVariant.isVariantX() && AccountManager.getInstance().isLogin() || AccountManager.getInstance().isBindPhone())
                && event != null && mPresenter != null) {
            AddIntegralParam param = new AddIntegralParam();
            param.setUserId(AccountManager.getInstance().getUserId());
            switch (event.getOptionType()) {
                case 0:
                    // In the X variant, read events of the listed video types earn hzVideo credit
                    // without a tally; every other read sends the read code with the event's
                    // tally.
                    int type = event.getType();
                    if (AppVariant.isVariantX() && (type == 4 || type == 7 || type == 13
                            || type == 14 || type == 22 || type == 23
                            || type == 25 || type == 24 || type == 27 || type == 26)) {
                        param.setCode("hzVideo");
                        param.setContentId(event.getId());
                        mPresenter.addIntegral(param);
                        break;
                    }
                    param.setCode("read");
                    param.setContentId(event.getId());
                    param.setTally(event.getTally());
                    mPresenter.addIntegral(param);
                    break;

                case 1:
                    param.setCode("share");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;

                case 2:
                    param.setCode("praise");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;

                case 3:
                    param.setCode("comment");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;

                case 4:
                    param.setCode("vote");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;

                case 5:
                    param.setCode("entry");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;

                case 6:
                    param.setCode("survey");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;

                case 7:
                    param.setCode("politics");
                    mPresenter.addIntegral(param);
                    break;

                case 8:
                    param.setCode("login");
                    mPresenter.addIntegral(param);
                    break;
                case 9:
                    param.setCode("");
                    mPresenter.addIntegral(param);
                    break;
                case 10:
                    param.setCode("");
                    mPresenter.addIntegral(param);
                    break;
                case 11:
                    param.setCode("register");
                    param.setUserId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                case 12:
                    param.setCode("login_continuous");
                    mPresenter.addIntegral(param);
                    break;
                case 13:
                    param.setCode("fingerprint");
                    mPresenter.addIntegral(param);
                    break;
                case 14:
                    param.setCode("ppup");
                    mPresenter.addIntegral(param);
                    break;
                case 15:
                    // For the L and R0 variants the online-time credit is reported through the
                    // integral manager and the timer stops, with no presenter request.
                    if (AppVariant.isVariantSmallL() || AppVariant.isVariantSmallR0()) {
                        IntegralManager.sendEvent(
                                "day_online_time",
                                null
                        );
                        OnlineTimeTracker.getInstance().stopTimer();
                        break;
                    }
                    param.setCode("keepOnLine");
                    mPresenter.addIntegral(param);
                    break;
                case 16:
                    param.setCode("hzCollect");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                case 17:
                    param.setCode("inviteCode");
                    mPresenter.addIntegral(param);
                    break;
                case 18:
                    param.setCode("commentSupport");
                    param.setContentId(event.getId());
                    param.setCommentUserId(event.getCommentUserId());
                    mPresenter.addIntegral(param);
                    break;
                case 19:
                    param.setCode("view_video");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                case 20:
                    param.setCode("watchShortVideo");//看视频
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                case 100:
                    param.setCode("follow");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                case 101:
                    param.setCode("hzVideo");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                case 102:
                    param.setCode("view_video");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                case 103:
                    param.setCode("qichuanghao");
                    param.setContentId(event.getId());
                    mPresenter.addIntegral(param);
                    break;
                // Option 200 takes the code from the event itself and uses the presenter's
                // onlyAddIntegral call instead of addIntegral.
                case 200:
                    param.setCode(event.getCode());
                    param.setContentId(event.getId());
                    param.setCommentUserId(event.getCommentUserId());
                    mPresenter.onlyAddIntegral(param);
                    break;

                default:
                    break;
            }
            // Behaviour statistics record every integral event that passed the check, including
            // option types the switch does not handle.
            BehaviorStatistics.getInstance().onIntegral(event.getType(), event.getOptionType(), event.getId());

        }
    }

    /**
     * 已登录时上报每日登录任务
     */
    public void userPerDayLoginStatistic() {
        // Sends the daily login task only for a logged-in user; called after login and during the
        // delayed startup.
        if (AccountManager.getInstance().isLogin()) {
            IntegralManager.sendEvent(
                    "user_login",
                    null
            );
        }
    }

    @Override
    public void setPresenter(MainActivityWrapper.Presenter presenter) {
        mPresenter = (MainActivityPresenter) presenter;
    }


    @Override
    public void handleUserInfo(UserInfoBean response) {
        // The new user info is stored first, then a RELOAD_USER_UI event tells views to redraw
        // from it.
        AccountManager.getInstance().setUserInfo(response);
        EventBus.getDefault().post(new MediaCheckEvent(MediaCheckEvent.RELOAD_USER_UI));
    }

    @Override
    public void handleUserFollowList() {
        if (viewPager != null) {
            // Waits 100 ms before announcing the follow-list change.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new FollowListChangeEvent());
                }
            }, 100);
        }
    }

    @Override
    public void handleAddIntegral(AddIntegralResponse response) {
        // The response is saved, then added to the stored total: for example 120 points plus a
        // response of 5 becomes 125, and a toast shows 5.
        if (homeDataHelper == null) {
            homeDataHelper = new HomeDataHelper(mContext);
        }
        homeDataHelper.saveIntegral(response);
        UserInfoBean bean = AccountManager.getInstance().getUserInfo();
        bean.setIntegral(bean.getIntegral() + response.getIntegral());
        AccountManager.getInstance().setUserInfo(bean);
        if (response.getIntegral() > 0) {
            ToastUtils.showLong("" + response.getIntegral() + "");
        }
        // A keepOnLine answer with power 0 stops the online timer, so no further online credit is
        // requested.
        if (TextUtils.equals("keepOnLine", response.getCode())) {
            if (response.getPower() == 0) {
                OnlineTimeTracker.getInstance().stopTimer();
            }
        }
    }

    public final void checkAppVersion(String url) {
        // The static flag allows one update check per process; later or URL-less calls only
        // refresh the app config if the theme marked an update, and clear that mark.
        if (TextUtils.isEmpty(url) || isVersionChecked) {
            if (appTheme.hasUpdate) {
                mPresenter.requestAppConfig();
                appTheme.hasUpdate = false;
            }
            return;
        }

        // Set before the update manager is built so a second caller during the request also takes
        // the early return.
        isVersionChecked = true;
        new com.vector.update_app.UpdateAppManager.Builder()
                .setActivity(MainActivity.this)
                .setHttpManager(new UpdateAppUtil())
                .setUpdateUrl(url)
                .setThemeColor(AppThemeInstance.getInstance().isSolemnHomeMode() || AppThemeInstance.getInstance().isNightTheme() ? ContextCompat.getColor(mContext, R.color.color_22) : AppThemeInstance.getInstance().getThemeColor())
                .hideDialogOnDownloading()
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                        // Cancelling a forced update does not refresh the config; a normal cancel
                        // refreshes it once if the theme marked an update.
                        if (updateApp.isConstraint()) {
                            return;
                        }
                        if (mPresenter == null) {
                            return;
                        }
                        if (appTheme.hasUpdate) {
                            mPresenter.requestAppConfig();
                            appTheme.hasUpdate = false;
                        }
                    }
                }).build().checkNewApp(new UpdateCallback() {
                    @Override
                    public void onAfter() {
                        // After the check finishes, with or without a dialog, the config is
                        // refreshed once if marked and the mark is cleared.
                        super.onAfter();
                        if (mPresenter == null) {
                            return;
                        }
                        if (appTheme.hasUpdate) {
                            mPresenter.requestAppConfig();
                            appTheme.hasUpdate = false;
                        }
                    }
                });
    }

    public final void registerLoginReceiver() {
        // Only the M0 variant listens for login expiry; the receiver reacts only when the extra
        // holds the expected expiry message.
        if (AppVariant.isVariantSmallM0()) {
            loginExpiredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String message = intent.getStringExtra("LOGIN_EXPIRED_MESSAGE");
                    if (message != null && message.equals("LOGIN_EXPIRED")) {
                        // 处理登录过期逻辑，跳转到登录页面
                        ToastUtils.showShort("登录已过期，请重新登录！");
                        // Same sequence as onLoginNotAuthEvent: drop cookies and user info, notify
                        // login subscribers, open the login page.
                        clearCookies(mActivity);
                        AccountManager.getInstance().setUserInfo(null);
                        EventBus.getDefault().post(new LoginSuccessEvent(null));
                        NavigationHelper.toLogin(mActivity);
                    }
                }
            };
            IntentFilter filter = new IntentFilter("com.dravator.basic.LOGIN_EXPIRED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and up the receiver is registered as not exported, so only broadcasts
                // sent from inside this app reach it.
                registerReceiver(loginExpiredReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(loginExpiredReceiver, filter);
            }
        }
    }

    public BroadcastReceiver loginExpiredReceiver;

    public final void unregisterLoginReceiver() {
        // Mirrors the registration guard, so unregister is only attempted when the M0 variant
        // registered a receiver.
        if (AppVariant.isVariantSmallM0()) {
            if (loginExpiredReceiver != null) {
                unregisterReceiver(loginExpiredReceiver);
            }
        }
    }

    public final void showNotificationGuide() {
        //如果没开启提示开启通知
        GuideDialog.Builder guideBuilder = new GuideDialog.Builder(mActivity);
        guideBuilder
                .setTitle("")
                .setTitleSize(18)
                .setTitlePadding(0, 40, 0, 20)
                .setCancelText("")
                .setCancelTextSize(15)
                .setCancelTextColor(R.color.black)
                .setConfirmText("")
                .setConfirmTextSize(15)
                .setCornerRadius(4)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setConfirmTextColor(R.color.black)
                .setContent("第一时间了解最新资讯")
                .setContentSize(14)
                .setContentPadding(0, 10, 0, 50)
                .setContentColor(ContextCompat.getColor(mContext, R.color.gray))
                .setOnClickListener(new GuideDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        NavigationHelper.openNotificationSetting(mContext);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelect(String option) {

                    }
                })
                .build()
                .show();

    }

    /**
     * Static, so it is shared by every instance in the process; initWidget reads it and clears it.
     */
    public static boolean isFirstEnterApp;

    /**
     * 读取站点配置后初始化界面
     */
    public final void initSiteConfig() {
        // Cached site info is applied only if the theme has none yet; the tabs are then built and
        // the same result drives popups, floats and the version check.
        final RequestSiteInfoResult result = homeDataHelper.getSiteInfo();
        if (!AppThemeInstance.getInstance().hasSiteInfo()) {
            SiteInfoHelper.applySiteInfo(this, result);
        }
        initView();
        handleSiteInfoResult(result);
    }

    private void initView() {
        // Set before any tab fragment is created so every refresh header uses this animation.
        CustomRefreshHeader.animationRes = R.drawable.anim_refresh;
        appTheme = AppThemeInstance.getInstance().getAppTheme();
        // For Q0 a tab read from the singleChannel.json asset is appended to the theme's own list;
        // this local footList is the theme list, not the field.
        if (AppVariant.isVariantSmallQ0()) {
            List<FootListBean> footList = appTheme.getFootList();
            if (footList != null) {
                String js = AssetUtils.readAsset(this, "singleChannel.json");
                if (!TextUtils.isEmpty(js)) {
                    FootListBean footListBean = JsonUtils.fromJson(js, FootListBean.class);
                    if (footListBean != null) {
                        footList.add(footListBean);
                    }
                }
            }
        }
        final Iterator<FootListBean> iterator = appTheme.getFootList().iterator();
        // Tabs are only pruned in simple mode or when the app is in the open market; otherwise the
        // theme's list is used unchanged.
        if (AppThemeInstance.getInstance().isSimpleMode() || AppThemeInstance.getInstance().isInOpenMarket(mActivity)) {
            while (iterator.hasNext()) {
                final FootListBean model = iterator.next();
                if (model != null) {
                    // valueOf needs the tool type to be an exact enum name; in the open market,
                    // outlink tabs pointing to client URLs or to the variant-specific patterns
                    // below are removed.
                    if (AppThemeInstance.getInstance().isInOpenMarket(mActivity) && AppTheme.ToolType.valueOf(model.getToolType()) == AppTheme.ToolType.outlink) {
                        if (ClientUtils.isClientUrl(model.getOutLinkCode())) iterator.remove();
                        else if (AppVariant.isVariantSmallF0()) {
                            String outCode = model.getOutLinkCode();
                            if (!TextUtils.isEmpty(outCode) && (outCode.contains("h5/decoration-h5/index.html#/?code=73a4cb398465409884c0773e6be42fae") || outCode.contains("pages/tour/tour"))) {
                                iterator.remove();
                            }
                        } else if (AppVariant.isVariantSmallM0()
                                && !TextUtils.isEmpty(model.getOutLinkCode())
                                && model.getOutLinkCode().startsWith("innerPage:service")) {
                            iterator.remove();
                        } else if (AppVariant.isVariantSmallP0()) {
                            String outCode = model.getOutLinkCode();
                            if (!TextUtils.isEmpty(outCode) && (outCode.contains("h5-smart-information") || outCode.contains(""))) {
                                iterator.remove();
                            }
                        } else if (AppVariant.isVariantG()
                                && !TextUtils.isEmpty(model.getOutLinkCode())
                                && model.getOutLinkCode().contains("huishenghuo")) {
                            iterator.remove();
                        } else if (AppVariant.isVariantSmallL()
                                && !TextUtils.isEmpty(model.getOutLinkCode()) &&
                                (model.getOutLinkCode().contains("cloud-application-o2o-user-h5") || model.getOutLinkCode().contains("bhminsheng"))) {
                            iterator.remove();
                        } else if (AppVariant.isVariantSmallN0()
                                && !TextUtils.isEmpty(model.getOutLinkCode())
                                && model.getOutLinkCode().contains("")) {
                            iterator.remove();
                        }
                    }
                    // Simple mode removes personal and outlink tabs.
                    if (AppThemeInstance.getInstance().isSimpleMode()) {
                        if (AppTheme.ToolType.valueOf(model.getToolType()) == AppTheme.ToolType.personal) {
                            iterator.remove();
                        } else if (AppTheme.ToolType.valueOf(model.getToolType()) == AppTheme.ToolType.outlink) {
                            iterator.remove();
                        }
                    }

                }
            }
        }
        // The field list is filled from the pruned theme list; the adapter and tab strip use the
        // field.
        footList.addAll(appTheme.getFootList());

        // Empty-state views take the theme colour as an ARGB string.
        EmptyLayout.themeColor = ColorUtils.int2ArgbString(AppThemeInstance.getInstance().getThemeColor());

        // The navigator is bound to the pager before the adapter is set, so the tab strip follows
        // the pager from the first page.
        setupNavigator();
        fragmentAdapter = new MainPagerAdapter(getSupportFragmentManager(), footList);
        if (viewPager != null) {
            viewPager.setAdapter(fragmentAdapter);
        }
        // The first tab is reported as the home page shown with source 1, and its dwell timer
        // starts now.
        if (!footList.isEmpty()) {
            FootListBean first = footList.get(0);
            HashMap<String, String> map = new HashMap<>();
            map.put("is_home", "1");
            map.put("channel_id", first.getChannelId());
            map.put("channel_name", first.getName());
            StatisticsDispatcher.getInstance().trackWithSource(map, "1");
            selectedStartTime = SystemClock.elapsedRealtime();
            selectedPosition = 0;
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Needs footList to hold the selected position; the location helper learns the tab
                // name on every switch.
                FootListBean footListBean = footList.get(position);
                String name = footListBean.getName();
                LocationHelper.getInstance().setCurrentPage(name, true);
                HashMap<String, String> map = new HashMap<>();
                // When leaving another tab its dwell time is reported first with source 1;
                // reselecting the same position skips this report.
                if (selectedPosition != -1 && selectedPosition != position) {
                    FootListBean lastFootListBean = footList.get(selectedPosition);
                    map.put("is_home", selectedPosition == 0 ? "1" : "0");
                    map.put("channel_id", lastFootListBean.getChannelId());
                    map.put("name", lastFootListBean.getName());
                    // Whole seconds, rounded down: selected at 10000 ms and left at 25500 ms gives
                    // 15.
                    long sp = selectedStartTime == -1L ? 0L : (SystemClock.elapsedRealtime() - selectedStartTime) / 1000L;
                    map.put("time_length", sp + "");
                    StatisticsDispatcher.getInstance().trackWithSource(map, "1");
                    selectedStartTime = -1L;
                    // The same map is reused for the new tab, so time_length is removed before the
                    // selection report with source 0.
                    map.remove("time_length");
                }
                selectedPosition = position;
                map.put("is_home", position == 0 ? "" : "0");
                map.put("channel_id", footListBean.getChannelId());
                map.put("channel_name", footListBean.getName());
                StatisticsDispatcher.getInstance().trackWithSource(map, "0");

                // 记录当前选中开始时间，供下一次切换计算时长
                selectedStartTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Launch navigation runs after the page listener is attached, so a jump requested by the
        // launch intent is tracked like a normal switch.
        handleLaunchNavigation();
        showStackCardsIfNeeded();
        // Site K hides the bottom bar for good; other sites follow the keyboard listener.
        if (AppFeatureConfig.isSiteK()) {
            setMagicIndicatorMainVisibility(View.GONE);
        } else {
            setupStatusBarListener();
        }

        // The fast-home navigation fragment is only added when the F0 layout provides its
        // container.
        if (AppVariant.isVariantSmallF0() && mRootView.findViewById(R.id.flFastHome) != null) {
            addFragment(R.id.flFastHome, new QinLaiNavigationFragment());
        }
    }

    public final void checkWdxcLater() {
        // For M0 and V0 the clipboard invite check runs one second later, after the window has
        // settled.
        if (AppVariant.isVariantSmallM0() || AppVariant.isVariantSmallV0()) {
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkInviteLink();
                }
            }, 1000);
        }
    }

    public final void handlePushMessage() {
        // A PushMessage extra is parsed as JSON; without it the intent is treated as a
        // notification or scheme link instead.
        String payload = getIntent().getStringExtra("PushMessage");
        if (!TextUtils.isEmpty(payload)) {
            PushBean pushBean = JsonUtils.fromJson(payload, PushBean.class);
            if (pushBean == null) return;
            PushCustomBean customBean = pushBean.getCustom();
            if (customBean == null) return;
            if (pushBean.getCustom().isXWMRTCPush()) {
                if (AppVariant.isVariantI()) {
                    if (TextUtils.isEmpty(AccountManager.getInstance().getToken())) return;
                    final PoliticsService service = ARouter.getInstance().navigation(PoliticsService.class);
                    if (service != null) {
                        runOnUiThread(() -> {
                            openPoliticsPush(service, payload);
                        });
                    }
                } else {
                    final AliRtcService aliRtcService = ARouter.getInstance().navigation(AliRtcService.class);
                    if (aliRtcService != null) {
                        runOnUiThread(() -> {
                            openAliRtcPush(aliRtcService, payload);
                        });
                    }
                }
            } else if (customBean.isReporterConnection()) {
                ReporterConnectService connectService = ARouter.getInstance().navigation(ReporterConnectService.class);
                if (connectService != null) {
                    runOnUiThread(() -> {
                        openReporterPush(connectService, customBean, pushBean);
                    });
                }
            } else {
                // Push type 301 asks the collaborative service to rejoin and 302 hands it the
                // payload; other types are ignored.
                switch (pushBean.getCustom().getPushType()) {
                    case 301://二次入会
                        CollaborativeService service = ARouter.getInstance().navigation(CollaborativeService.class);
                        if (service != null) {
                            // runOnUiThread runs the action at once when already on the main
                            // thread, otherwise it is posted to the main thread.
                            runOnUiThread(() -> {
                                triggerCollaborativeInvite(service);
                            });
                        }
                        break;

                    case 302:
                        final CollaborativeService srvice = ARouter.getInstance().navigation(CollaborativeService.class);
                        if (srvice != null) {
                            runOnUiThread(() -> {
                                openCollaborativePush(srvice, payload);
                            });
                        }
                        break;
                }
            }
        } else {
            handleIntentPayload();
        }
    }

    public final void openPoliticsPush(PoliticsService service, String payload) {
        service.handlePush(this, payload);
    }

    public final void openAliRtcPush(AliRtcService service, String payload) {
        service.handlePush(mActivity, payload);
    }

    public final void openReporterPush(ReporterConnectService connectService, PushCustomBean customBean, PushBean pushBean) {
        connectService.startConnection(mActivity, customBean.getId(),
                customBean.getConnectionId(), customBean.getPhone(), pushBean.getTitle(), false);
    }

    public final void openCollaborativePush(CollaborativeService service, String payload) {
        service.handlePush(mActivity, payload);
    }

    private static void triggerCollaborativeInvite(CollaborativeService service) {
        // Rejoins with argument 3 as the collaborative service expects.
        service.rejoin(3);
    }

    public final void handleIntentPayload() {
        final NotifyMessage notifyMessage = getIntent().getParcelableExtra("NotifyMessage");
        // All extras are read up front, so clearing the intent below does not affect the
        // cancellation check at the end.
        boolean cancellation = getIntent().getBooleanExtra("cancellation", false);
        String payload = getIntent().getStringExtra("schemeUri");
        // The schemeUri extra wins; the intent's data string is the fallback.
        if (TextUtils.isEmpty(payload)) {
            payload = getIntent().getDataString();
        }
        if (notifyMessage != null) {
            NavigationHelper.openNotifyMessage(mContext, notifyMessage);
            // The intent is cleared once the notification has been opened, and the click is
            // reported to three statistics channels.
            setIntent(null);
            StatisticsReporter.reportPush(true, notifyMessage.getId(), notifyMessage.getTitle());
            NewsStatisticsTracker.getInstance().onPushClick(notifyMessage.getId(), notifyMessage.getTitle());
            HashMap<String, String> pushMap = new HashMap<>();
            pushMap.put("", notifyMessage.getId());
            pushMap.put("title", notifyMessage.getTitle());
            pushMap.put("content_type", notifyMessage.getContentType() + "");
            pushMap.put("push_operation_type", "2");
            StatisticsDispatcher.getInstance().trackPushClick(pushMap);
        } else if (!TextUtils.isEmpty(payload)) {
            try {
                Uri uri = Uri.parse(payload);
                String host = uri.getHost();
                if (TextUtils.isEmpty(host)) {
                    // A link without a host is mapped onto the open-app bean; a video conference
                    // flag of 1 with a meeting id joins that meeting, anything else opens by
                    // scheme.
                    OpenAppBean openAppBean = JsonUtils.fromUri(uri, OpenAppBean.class);
                    if (openAppBean != null && openAppBean.getIsVideoConfer() == 1 && !TextUtils.isEmpty(openAppBean.getMeetingId())) {
                        CollaborativeService service = ARouter.getInstance().navigation(CollaborativeService.class);
                        if (service != null)
                            service.joinMeeting(mContext, openAppBean.getMeetingId());
                    } else {
                        NavigationHelper.openByScheme(mContext, openAppBean);
                    }
                } else if (TextUtils.equals(host, "")) {
                    String scheme = uri.getScheme();
                    if (TextUtils.equals(scheme, "timedg") && TextUtils.equals(uri.getPath(), "")) {
                        String url = URLDecoder.decode(uri.getQueryParameter("url"), StandardCharsets.UTF_8.name());
                        NavigationHelper.openUrl(mActivity, url);
                    }
                } else if (TextUtils.equals(host, "")) {
                    String redirectUrl = getDecodedRedirectUrl(uri);
                    NavigationHelper.openUrl(mActivity, redirectUrl);
                }
            } catch (Exception e) {
                // Any parsing or decoding failure is printed and the link is dropped.
                e.printStackTrace();
            }
        }
        // A cancellation extra sends both the indicator and the pager back to the first tab.
        if (cancellation) {
            magicIndicator.onPageSelected(0);
            viewPager.setCurrentItem(0);
        }
    }

    public String getDecodedRedirectUrl(Uri url) {
        // getQueryParameter has already decoded the value once; only the part before the first
        // question mark is decoded again and the query is kept as is, so a value of a%2Fb?x=%2F
        // becomes a/b?x=%2F.
        String encodedUrl = url.getQueryParameter("redirect_url");
        if (encodedUrl != null) {
            try {
                int queryIndex = encodedUrl.indexOf('?');
                if (queryIndex != -1) {
                    String pathPart = encodedUrl.substring(0, queryIndex);
                    String queryPart = encodedUrl.substring(queryIndex + 1);

                    String decodedPath = URLDecoder.decode(pathPart, StandardCharsets.UTF_8.name());
                    return decodedPath + "?" + queryPart;
                } else {
                    // 如果没有查询参数，直接解码整个字符串
                    return URLDecoder.decode(encodedUrl, StandardCharsets.UTF_8.name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when the parameter is missing or decoding fails.
        return null;
    }

    public final void initStatisticsAndPush() {
        // The tracker and daily tasks start first; the install report then compares the stored
        // flag with the current version.
        NewsStatisticsTracker.getInstance().onAppStart();
        DailyTaskManager.start();
        // Version name and code are joined with no separator, for example name 3.1.0 and code 310
        // give 3.1.0310.
        String appVersion = AppVersionUtils.getVersionName(mContext) + AppVersionUtils.getVersionCode(mContext);
        StatisticsReporter.setChannel(ChannelUtils.getMetaData("UMENG_CHANNEL"));
        final String installFlag = PrefUtils.getString(mContext, "install_flag");
        // A flag that differs from the current version string, including a missing one, reports
        // the install only for a logged-in user.
        if (!TextUtils.equals(installFlag, appVersion)) {
            if (AccountManager.getInstance().isLogin()) {
                DailyTaskManager.reportInstall();
            }
        }
        openNotificationStatistic(null);
        userPerDayLoginStatistic();
    }

    public final void syncUserIdToTags() {
        // An empty user id removes the user_id property and starts the session; a present id
        // stores it and stops the session.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            UserPropertyManager.getInstance().remove("user_id");
            StatisticsDispatcher.getInstance().startSession();
        } else {
            UserPropertyManager.getInstance().put("user_id", "" + AccountManager.getInstance().getUserId());
            StatisticsDispatcher.getInstance().stopSession();
        }
    }

    /**
     * 底部菜单生成
     */
    private void setupNavigator() {
        //凸起
        if (appTheme.getFootAcr() == 1) {
            // Style four shrinks the raised button to a transparent 47 by 35 dp in the L variant
            // or 37 dp square otherwise; style two uses a 45 dp strip and a 44 dp button.
            if (isStyleFourMode()) {
                if (acrView != null) {
                    final RelativeLayout.LayoutParams acrParams = (RelativeLayout.LayoutParams) acrView.getLayoutParams();
                    if (AppVariant.isVariantSmallL()) {
                        acrParams.width = SizeUtils.dp2px(47);
                        acrParams.height = SizeUtils.dp2px(35);
                        acrParams.bottomMargin = SizeUtils.dp2px(7);
                    } else {
                        acrParams.width = SizeUtils.dp2px(37);
                        acrParams.height = SizeUtils.dp2px(37);
                        acrParams.bottomMargin = SizeUtils.dp2px(6);
                    }
                    acrView.setLayoutParams(acrParams);
                    acrView.setBackgroundResource(R.color.trans);
                    acrView.setVisibility(View.VISIBLE);
                }
            } else if (isStyleTwoMode()) {
                if (acrEerduosiView != null) {
                    if (AppVariant.isVariantG()) {
                        // In the G variant only the shadow of the alternate raised button is
                        // shown; other variants show the button and clear its tint.
                        acrEerduosiShadowView.setVisibility(View.VISIBLE);
                    } else {
                        acrEerduosiView.setVisibility(View.VISIBLE);
                        Drawable drawable = acrEerduosiView.getBackground();
                        if (drawable != null) {
                            drawable.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                        }
                    }

                }
                if (magicIndicator != null) {
                    final RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) magicIndicator.getLayoutParams();
                    layout.height = SizeUtils.dp2px(45);
                    magicIndicator.setLayoutParams(layout);
                }
                if (acrView != null) {
                    final RelativeLayout.LayoutParams acrParams = (RelativeLayout.LayoutParams) acrView.getLayoutParams();
                    acrParams.width = SizeUtils.dp2px(44);
                    acrParams.height = SizeUtils.dp2px(44);
                    acrParams.bottomMargin = AppVariant.isVariantSmallG() ? 0 : SizeUtils.dp2px(8);
                    acrView.setLayoutParams(acrParams);
                    acrView.setBackgroundResource(R.color.trans);
                    acrView.setVisibility(View.VISIBLE);
                }
            } else {
                if (acrView != null) {
                    acrView.setVisibility(View.VISIBLE);
                }
                if (acrShadowView != null) {
                    acrShadowView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (acrView != null) {
                acrView.setVisibility(View.GONE);
            }
            if (acrShadowView != null) {
                acrShadowView.setVisibility(View.GONE);
            }
        }
        // The tab adapter is only created when both the raised button and the strip exist;
        // handlers that use it assume this ran.
        if (acrView != null && magicIndicator != null) {
            final CommonNavigator commonNavigator = new CommonNavigator(this);
            //让每个tab布满屏幕
            commonNavigator.setAdjustMode(true);
            tabAdapter = new MainTabAdapter(appTheme, acrView, tabClickListener);
            commonNavigator.setAdapter(tabAdapter);
            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }

    }

    // 分屏时显示底部tab，否则按回调结果显示或隐藏
    public final void setupStatusBarListener() {
        // In multi-window mode the bar stays visible whatever the callback reports; otherwise the
        // reported visibility value is applied.
        KeyboardHelper.addKeyboardListener(getWindow(), integer -> {
            boolean isMultiWindow = isInMultiWindowMode();
            setBottomBarVisible(isMultiWindow ? View.VISIBLE : integer);
            return !isMultiWindow;
        });
    }

    public final boolean isStyleTwoMode() {
        // Foot style 2 and 4 pick the layouts in setupNavigator and the background target in
        // handleBlackMode.
        return AppFeatureConfig.getFootStyle() == 2;
    }

    public final boolean isStyleFourMode() {
        return AppFeatureConfig.getFootStyle() == 4;
    }


    /**
     * 入栈卡片样式展示
     *
     * @param stackCardBeans 入栈卡片实体类
     * @return null
     */
    public final Unit showStackCards(List stackCardBeans) {
        // Returns null as the Unit value the Kotlin callback expects; nothing is shown while the
        // popup guard blocks popups.
        if (PopupGuard.isBlocked()) return null;
        StackCardsMainUtil.INSTANCE.show(mContext, (ViewGroup) mRootView, stackCardBeans);
        return null;
    }

    public final void showStackCardsIfNeeded() {
        if (AppFeatureConfig.isStackCardsEnabled()) {
            // Cards are loaded only when the feature is on, and the loader calls back into
            // showStackCards.
            StackCardsMainUtil.INSTANCE.load((List list) -> showStackCards(list));
        }
    }

    public final void showBindingGuildDialog() {
        // Runs while the preference holds its default true; the config is fetched on the IO
        // scheduler and read on the main thread.
        if (PrefUtils.getBoolean(mActivity, "KEY_SHOW_BINDING_STREET_GUILD_DIALOG", true))
            RetrofitManager.getInstance().create(CommentService.class)
                    .getBindConfig("https://static.app.example/json/yw-template.json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleBinder.bind(mActivity))
                    .subscribe(new Observer<BindRankModilarConfig>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BindRankModilarConfig response) {
                            if (response != null) {
                                // The dialog appears only when the config is enabled with value 1
                                // and names a cover image; a network error is ignored.
                                if (response.getEnabled() == 1 && !TextUtils.isEmpty(response.getCoverLayerImage())) {
                                    String url = response.getCoverLayerImage();

                                    BindGuideDialog dialog = new BindGuideDialog(MainActivity.this, url);
                                    dialog.show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable r) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    public final void requestPopupNews(String eject_json_path, boolean isFloat) {
        // Nothing is requested in the open market, so no popup or float answer arrives from the
        // presenter in that case.
        if (AppThemeInstance.getInstance().isInOpenMarket(mContext)) {
            return;
        }
        PopNewsParams params = new PopNewsParams();
        params.setJsonUrl(eject_json_path);
        if (mPresenter != null) {
            mPresenter.requestPopupsNews(params, isFloat);
        }
    }

    @Override
    public void handleError(boolean fromCache, String apiName, int errorCode, String msg) {
        // Only popup-request errors are handled: code 0 posts an empty popup, code 1 an empty
        // float, and the version check still runs so the update prompt is not lost.
        if (PopNewsLogic.class.getName().equals(apiName)) {
            if (footList.size() > 0) {
                if (errorCode == 0) {
                    mRootView.postDelayed(() -> MainActivity.this.postEmptyPopEvent(), 300);
                } else if (errorCode == 1) {
                    EventBus.getDefault().postSticky(new FloatEvent(null));
                }
            }
            if (!TextUtils.isEmpty(AppThemeInstance.getInstance().getVersionJsonPath())) {
                checkAppVersion(AppThemeInstance.getInstance().getVersionJsonPath());
            }
        }
    }

    @Override
    public void handleWebStyle(boolean isWhiteBg) {

    }

    public static boolean isVersionChecked;

    @Override
    public void handleSiteInfoResult(RequestSiteInfoResult response) {
        // A null result does nothing; the popup path, when present, is fetched and its answer
        // triggers the version check.
        if (response == null) return;
        if (!TextUtils.isEmpty(response.getEjectJsonPath())) {
            requestPopupNews(response.getEjectJsonPath(), false);
        } else {
            // Without a popup path an empty popup event is posted after 300 ms and the version
            // check runs straight away.
            mRootView.postDelayed(() -> MainActivity.this.postEmptyFloatEvent(), 300);
            if (!TextUtils.isEmpty(response.getVersionJsonPath())) {
                checkAppVersion(response.getVersionJsonPath());
            }
        }
        // Without a float path an empty sticky float event tells listeners there is no floating
        // item.
        if (!TextUtils.isEmpty(response.getFloatJsonPath())) {
            requestPopupNews(response.getFloatJsonPath(), true);
        } else {
            EventBus.getDefault().postSticky(new FloatEvent(null));
        }
        if (AppVariant.isVariantSmallF()) {
            showBindingGuildDialog();
        }
        if (viewPager != null) {
            // Micro-app preloading waits for the pager's next layout pass and then another 3000
            // ms, keeping it out of the first frames.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null) {
                        viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                com.dravator.basic.core.widget.web.microapp.MicroAppManager.Companion.preload(MainActivity.this, AppThemeInstance.getInstance().getMicroAppList());
                            }
                        }, 3000);
                    }
                }
            });
        }
    }

    /**
     * 底部tab点击处理
     */
    public static class TabClickListener implements MainTabAdapter.OnTabClickListener {
        /**
         * The activity is held weakly; once it has been collected, clicks are ignored.
         */
        public final WeakReference<MainActivity> activityRef;

        public TabClickListener(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTabClick(int position) {
            final MainActivity activity = activityRef.get();
            if (activity == null) return;
            final List<FootListBean> footList = activity.footList;
            // The position is clamped into range, e.g. -1 becomes 0 and 5 with five tabs becomes
            // 4; footList must hold at least one entry.
            if (position < 0) {
                position = 0;
            } else if (position >= footList.size()) {
                position = footList.size() - 1;
            }
            final FootListBean bean = footList.get(position);
            if (TextUtils.equals(bean.getToolType(), AppTheme.ToolType.outlink.name())) {
                String outLinkCode = bean.getOutLinkCode();
                if (!TextUtils.isEmpty(outLinkCode)) {
                    // An outlink needing login, marked by login=1, first asks the user to log in
                    // and selects the tab only after a successful login.
                    if (outLinkCode.contains("login=1") && !AccountManager.getInstance().isLogin()) {
                        int capturedIndex = position;
                        NavigationHelper.checkLogin(activity, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // 登录成功后继续切换tab
                                selectTab(capturedIndex, bean, activity);
                                return null;
                            }
                        });
                        return;
                    }
                }
            }
            selectTab(position, bean, activity);
        }

        public final void selectTab(int position, FootListBean bean, MainActivity activity) {
            // The selected position and tab name go to the global state and both statistics
            // trackers before any navigation.
            CoreApplication.getGsInstance().setMainPageSelectPos(position);
            NewsStatisticsTracker.getInstance().onTabClick(bean.getName());
            BehaviorStatistics.getInstance().onTabClick(bean.getName());
            if (AppTheme.ToolType.outlink == AppTheme.ToolType.valueOf(bean.getToolType())) {
                final String outLinkCode = bean.getOutLinkCode();
                // For M0 the service inner page is a normal pager tab that is always shown in
                // light mode.
                if (AppVariant.isVariantSmallM0() && TextUtils.equals(outLinkCode, "innerPage:service")) {
                    activity.viewPager.setCurrentItem(position);
                    activity.handleBlackMode(new MainActivityBlackModeSetEvent(false));
                    return;
                }
                if (AppVariant.isVariantSmallG() && AppThemeInstance.getInstance().isInOpenMarket(activity) && !TextUtils.isEmpty(outLinkCode)
                        && outLinkCode.contains("https://bucket.example/wgt/__UNI__APPID.wgt")) {
                    ARouter.getInstance().build("/main/activity/ServiceActivity")
                            .withBoolean("isAnimation", true)
                            .withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                            .navigation();
                    return;
                }
                // Outlinks with these markers are opened by the outlink handler; if it declines,
                // the click falls through to normal tab switching.
                if (!TextUtils.isEmpty(outLinkCode) && (outLinkCode.contains("_xhOutLink=xh")
                        || outLinkCode.contains("xhOpenNewWindow=1") || outLinkCode.contains("openMini://"))) {
                    if (OutLinkHandler.INSTANCE.handle(activity.mContext, outLinkCode)) {
                        return;
                    }
                }
            }
            // Livehood and wish tabs open a separate page and never switch the pager.
            if (AppTheme.ToolType.livehood == AppTheme.ToolType.valueOf(bean.getToolType())) {
                UserLogoutManager.INSTANCE.open(activity, "");
                return;
            }
            if (AppTheme.ToolType.wish == AppTheme.ToolType.valueOf(bean.getToolType())) {
                UserLogoutManager.INSTANCE.open(activity, "");
                return;
            }
            // Tapping the tab already shown posts a refresh instead of switching; in the U
            // variant, switching to the first tab also resets its channel position.
            if (activity.viewPager.getCurrentItem() == position) {
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                activity.viewPager.setCurrentItem(position);
                if (AppVariant.isVariantSmallU() && position == 0) {
                    final Fragment fragment = activity.fragmentAdapter.getCachedFragment(position);
                    if (fragment instanceof MainFNBFragment) {
                        ((MainFNBFragment) fragment).resetChannelPosition();
                    }
                }
            }
            // News tabs of the CanKao type set their own status bar mode; every other tab follows
            // the night-mode setting.
            if (AppTheme.ToolType.news == AppTheme.ToolType.valueOf(bean.getToolType())) {
                final Fragment fragment = activity.fragmentAdapter.getCachedFragment(position);
                if (fragment instanceof MainCanKaoFragment) {
                    ((MainCanKaoFragment) fragment).setStatusMode();
                } else {
                    if (ThemeManager.getInstance().isNightMode()) {
                        StatusBarUtils.setDarkMode(activity);
                    } else {
                        StatusBarUtils.setLightMode(activity);
                    }
                }
            } else {
                if (ThemeManager.getInstance().isNightMode()) {
                    StatusBarUtils.setDarkMode(activity);
                } else {
                    StatusBarUtils.setLightMode(activity);
                }
            }
            // Only once any page has asked for dark mode is styling re-applied on tab switches,
            // dark for remembered positions and light for the rest.
            if (!activity.blackModePositions.isEmpty()) {
                if (activity.blackModePositions.contains(position)) {
                    activity.handleBlackMode(new MainActivityBlackModeSetEvent(true));
                } else {
                    activity.handleBlackMode(new MainActivityBlackModeSetEvent(false));
                }
            }
        }
    }


    public static boolean areNotificationsEnabled(Context context) {
        boolean enable = false;
        // API 33 and up checks the runtime permission, API 26 to 32 asks the notification manager,
        // and older versions use the compat helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+：通过权限状态判断
            int status = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS");
            enable = (status == PackageManager.PERMISSION_GRANTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26-32：通过 NotificationManager 判断
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            enable = manager != null && manager.areNotificationsEnabled();
        } else {
            final NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            enable = notificationManagerCompat.areNotificationsEnabled();
        }
        return enable;
    }


    private static void postEmptyPopEvent() {
        // Sticky, so fragments that register later still see that no popup is coming.
        EventBus.getDefault().postSticky(new PopEvent(null));
    }

    private static void postPopEvent(PopDataBean data) {
        EventBus.getDefault().postSticky(new PopEvent(data));
    }

    private static void postEmptyFloatEvent() {
        EventBus.getDefault().postSticky(new PopEvent(null));
    }

    public final void clearPendingPopup() {
        // The stored login is dropped when phone binding is required but missing, and in M0 on one
        // specific version name during the first entry.
        if (AppFeatureConfig.shouldForceBindPhone() && AccountManager.getInstance().isLogin() && !AccountManager.getInstance().isBindPhone()) {
            AccountManager.getInstance().setUserInfo(null);
        }
        if (AppVariant.isVariantSmallM0() && "2.2.9".equals(com.blankj.utilcode.util.AppUtils.getAppVersionName()) && isFirstEnterApp) {
            AccountManager.getInstance().setUserInfo(null);
        }
    }
}
