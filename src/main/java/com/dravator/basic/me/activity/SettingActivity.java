/*
 * Settings screen that binds its rows and toggles from the layout, shows or hides them by
 * app-variant and theme flags, and loads stored preferences into the switches. initData creates
 * the presenter, binds the views, sets the title and then applies the initial state. Clicks go
 * through onViewClick, and toggle changes go through onCheckedChanged, which writes preferences
 * and calls the push, night-mode, cache and remote recommendation services. Logout is
 * asynchronous: the click shows a loading dialog and asks the presenter, then either the success
 * callback or the error callback tagged with the logout logic's class name runs the same local
 * cleanup and closes the screen. Push and small-video flags are stored inverted relative to their
 * switches.
 */
package com.dravator.basic.me.activity;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.widget.MyToggleButton;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.user.LoginOutLogic;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.user.ModifyUserInfoParams;
import com.dravator.basic.dao.model.params.user.RecommendSwitchParam;
import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;
import com.dravator.basic.dao.presenter.user.ModifyUserInfoPresenter;
import com.dravator.basic.dao.wrapper.user.ModifyUserInfoWrapper;
import com.dravator.basic.me.R;

import account.AccountManager;

import api.CommentService;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.config.LifecycleBinder;

import dialog.LoadingDialogs;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.NavigationHelper;
import app.util.StatisticsDispatcher;
import app.util.UrlChecker;
import app.util.UserLogoutManager;

import nightmode.NightModeSwitcher;
import nightmode.NightModeUtils;

import org.greenrobot.eventbus.ThreadMode;

import media.VideoCacheManager;

import shortvideo.ShortVideoManager;

import utils.CacheUtils;
import utils.PrefUtils;
import util.ToastUtils;

/**
 * 设置页面
 */
@Route(path = "/me/activity/SettingActivity")
public class SettingActivity extends BaseActivity
        implements MyToggleButton.OnCheckedChangeListener, ModifyUserInfoWrapper.View {

    public TextView cleanCacheText;
    public ImageButton backButton;
    public TextView titleText;
    public Button logoutButton;
    /**
     * Raw PUSH_SWITCH preference, not the switch state: it is stored inverted, so false (the
     * default) shows the switch as on.
     */
    public boolean pushEnabled;
    /**
     * WIFI_SWITCH preference, stored and shown without inversion.
     */
    public boolean wifiEnabled;

    /**
     * Displayed small-video state, the negation of the stored SMALL_VIDEO_SWITCH flag; with no
     * stored value it is true.
     */
    public boolean smallVideoEnabled;

    public View broadcastSettingLayout;
    public View aboutUsLayout;
    public View privacyLayout;
    public View relatedAgreementsView;
    public View personalInfoExportLayout;
    public View defaultMainFragmentLayout;
    public View cleanCacheLayout;
    public RelativeLayout recommendSwitchLayout;

    public TextView defaultMainFragmentText;


    public MyToggleButton pushSwitch;
    public MyToggleButton wifiSwitch;
    public MyToggleButton nightSwitch;
    public MyToggleButton recommendSwitch;
    public MyToggleButton smallVideoSwitch;

    public RelativeLayout smallVideoSwitchLayout;
    public RelativeLayout personalInfoLayout;
    public RelativeLayout shareThirdInfoLayout;
    /**
     * Created in initData before views are bound; the logout click relies on it, and its results
     * come back through this activity's ModifyUserInfoWrapper.View callbacks.
     */
    public ModifyUserInfoPresenter modifyUserInfoPresenter;

    /**
     * Looks up every view from the inflated root and routes all clickable rows to onViewClick;
     * must run before setupTitleBar and initView, which dereference these fields. Optional rows
     * only become visible when their variant flag is set, so their hidden default comes from the
     * layout, while the privacy row is always made visible.
     */
    private void initViews(View view) {
        recommendSwitchLayout = view.findViewById(R.id.rl_recommend_switch);

        pushSwitch = view.findViewById(R.id.btn_push_switch);
        wifiSwitch = view.findViewById(R.id.btn_wifi_switch);
        nightSwitch = view.findViewById(R.id.btn_night_switch);
        recommendSwitch = view.findViewById(R.id.btn_recommend_switch);
        smallVideoSwitch = view.findViewById(R.id.btn_small_video_switch);

        smallVideoSwitchLayout = view.findViewById(R.id.rl_small_video_switch);

        backButton = view.findViewById(R.id.left_btn);
        titleText = view.findViewById(R.id.title_tv);
        cleanCacheText = view.findViewById(R.id.tv_clean_cache);
        logoutButton = view.findViewById(R.id.btn_logout);
        cleanCacheLayout = view.findViewById(R.id.rl_clean_cache);
        defaultMainFragmentLayout = view.findViewById(R.id.rl_default_main_fragment);
        defaultMainFragmentText = view.findViewById(R.id.tv_default_main_fragment);
        aboutUsLayout = view.findViewById(R.id.rl_about_us);
        broadcastSettingLayout = view.findViewById(R.id.rl_broadcast_setting);
        personalInfoExportLayout = view.findViewById(R.id.rl_personal_info_export);
        privacyLayout = view.findViewById(R.id.rl_privacy);
        relatedAgreementsView = view.findViewById(R.id.tv_related_agreements);

        personalInfoLayout = view.findViewById(R.id.rl_personal_info);
        shareThirdInfoLayout = view.findViewById(R.id.rl_share_third_info);


        backButton.setOnClickListener(this::onViewClick);
        cleanCacheLayout.setOnClickListener(this::onViewClick);
        aboutUsLayout.setOnClickListener(this::onViewClick);
        broadcastSettingLayout.setOnClickListener(this::onViewClick);
        personalInfoExportLayout.setOnClickListener(this::onViewClick);
        logoutButton.setOnClickListener(this::onViewClick);
        privacyLayout.setOnClickListener(this::onViewClick);
        relatedAgreementsView.setOnClickListener(this::onViewClick);
        defaultMainFragmentLayout.setOnClickListener(this::onViewClick);

        relatedAgreementsView.setOnClickListener(this::onViewClick);

        personalInfoLayout.setOnClickListener(this::onViewClick);
        shareThirdInfoLayout.setOnClickListener(this::onViewClick);

        if (AppVariant.isProfileExportEnabled()) {
            personalInfoExportLayout.setVisibility(View.VISIBLE);
        }

        if (AppVariant.isRelatedAgreementsEnabled()) {
            relatedAgreementsView.setVisibility(View.VISIBLE);
        }

        if (AppVariant.isPersonalInfoEnabled()) {
            personalInfoLayout.setVisibility(View.VISIBLE);
            shareThirdInfoLayout.setVisibility(View.VISIBLE);
        }
        privacyLayout.setVisibility(View.VISIBLE);

    }

    private void setupTitleBar() {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.me_setting);
        backButton.setVisibility(View.VISIBLE);
    }

    private static void onLogoutDialogCancel(DialogInterface dialog) {
    }

    /**
     * Dispatches on the clicked view's id; an id that matches no branch does nothing.
     */
    private void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.left_btn) {
            finish();
        } else if (viewId == R.id.rl_clean_cache) {
            // Clears first, then re-reads the size so the label shows what remains after clearing.
            CacheUtils.clearCache(SettingActivity.this);
            ToastUtils.show("清理完成");
            cleanCacheText.setText(CacheUtils.getCacheSize(SettingActivity.this));
        } else if (viewId == R.id.rl_about_us) {
            NavigationHelper.openUrl(SettingActivity.this, "MediaConvergenceXinhua-qmtUserCenter#/pages/about/about-us?hideTopView=1");
        } else if (viewId == R.id.rl_broadcast_setting) {
            NavigationHelper.navigate("/me/BroadcastSettingActivity");
        } else if (viewId == R.id.rl_personal_info_export) {
            NavigationHelper.openUrl(SettingActivity.this, "MediaConvergenceXinhua-QMTexportProfile" +
                    "#/page/index?hideTopView=1&login=1");
        } else if (viewId == R.id.btn_logout) {
            // The dialog stays up until handleLoginOutResult or handleError dismisses it;
            // UserLogoutManager is notified right away, without waiting for the server answer.
            LoadingDialogs.show(SettingActivity.this,
                    "正在退出", true, SettingActivity::onLogoutDialogCancel);
            modifyUserInfoPresenter.requestLoginOut();
            UserLogoutManager.INSTANCE.onLogout();
        } else if (viewId == R.id.rl_privacy) {
            // The checker reports back a boolean that openPrivacyPage uses to choose between two
            // privacy-statement addresses.
            UrlChecker.checkUrl("https://portal.example/html/privacyStatement.html",
                    this::openPrivacyPage);
        } else if (viewId == R.id.tv_related_agreements) {
            NavigationHelper.openUrl(context, "https://county.example/html/Relatedagreements.html");
        } else if (viewId == R.id.rl_default_main_fragment) {
            // isSetting tells the selection screen it was opened from settings; the label here is
            // refreshed by setSelectPageName when a SelectMainPageEvent is delivered.
            ARouter.getInstance().build("/main/SelectFirstActivity").withBoolean("isSetting", true)
                    .navigation(context);
        } else if (viewId == R.id.rl_personal_info) {
            // The personal-information page needs a signed-in account; otherwise only a toast is
            // shown.
            if (AccountManager.getInstance().isLogin()) {
                NavigationHelper.openUrl(context, "https://portal.example/html/informationGathering.html");
            } else {
                ToastUtils.show("请登录后查看");
            }
        } else if (viewId == R.id.rl_share_third_info) {
            NavigationHelper.openUrl(context, "https://portal.example/html/eventList.html");
        }
    }


    /**
     * Opens a URL in the app's web screen through ARouter, asking it to take the title from the
     * page and to show a back control, using the open animation.
     */
    private void openWebPage(String url) {
        ARouter.getInstance().build("/main/url")
                .withParcelable("web_bean", new WebBean(13, null, url)).
                withBoolean("getHtmlTitle", true).withBoolean("isBack", true).
                withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                .navigation(activity);
    }

    /**
     * Applies variant, theme and preference state to the bound views. Each switch gets its stored
     * state before its listener is attached, so the restore happens before change callbacks are
     * wired.
     */
    private void initView() {

        // The recommendation row is hidden if any one of these variant flags holds.
        if (AppVariant.isProfileExportEnabled() || AppVariant.hidesRecommendSwitch() || AppVariant.hidesRecommendFeed()
                || AppVariant.hidesRecommendNews() || AppVariant.hidesRecommendList() || AppVariant.hidesRecommendContent()) {
            recommendSwitchLayout.setVisibility(View.GONE);
        }


        //小视频开关
        if (AppFeatureConfig.isSmallVideoAvailable()) {
            smallVideoSwitchLayout.setVisibility(View.VISIBLE);
        }


        // The default-home row is shown only when the variant supports choosing the first page and
        // the app is not in open-market mode; for example, supportsHomePageChoice true with
        // isInOpenMarket false gives VISIBLE, while isInOpenMarket true hides it regardless of the
        // other flags.
        defaultMainFragmentLayout.setVisibility((!(AppVariant.supportsHomePageChoice() || AppVariant.supportsFirstPageSetting())
                || AppThemeInstance.getInstance().isInOpenMarket(SettingActivity.this)) ? View.GONE :
                View.VISIBLE);

        // Tints the on-state layer of all five switches blue or red to match the theme.
        if (AppThemeInstance.getInstance().isBlueTheme()) {
            wifiSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this,
                    R.color.color_theme_blue));
            pushSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this,
                    R.color.color_theme_blue));
            nightSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this,
                    R.color.color_theme_blue));
            recommendSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this,
                    R.color.color_theme_blue));
            smallVideoSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this,
                    R.color.color_theme_blue));
        } else {
            wifiSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this, R.color.color_theme_red));
            pushSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this, R.color.color_theme_red));
            nightSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this, R.color.color_theme_red));
            recommendSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this, R.color.color_theme_red));
            smallVideoSwitch.setColorBackLayerOn(ContextCompat.getColor(SettingActivity.this, R.color.color_theme_red));
        }
        // Absent keys read as false here, so with nothing stored the push switch shows on and the
        // wifi switch off.
        pushEnabled = PrefUtils.getBoolean(SettingActivity.this, "PUSH_SWITCH");
        wifiEnabled = PrefUtils.getBoolean(SettingActivity.this, "WIFI_SWITCH");

        smallVideoEnabled = !PrefUtils.getBoolean(SettingActivity.this, "SMALL_VIDEO_SWITCH");

        // Inverted: stored true means the user turned push off.
        pushSwitch.setChecked(!pushEnabled);
        if (wifiEnabled) {
            wifiSwitch.setChecked(true);
        } else {
            wifiSwitch.setChecked(false);
        }
        findViewById(R.id.rl_night_switch).setVisibility(AppThemeInstance.getInstance().isNightSwitchHidden() ? View.GONE :
                View.VISIBLE);
        nightSwitch.setChecked(NightModeUtils.isNightMode(getApplicationContext()));
        //默认为true
        recommendSwitch.setChecked(PrefUtils.getBoolean(SettingActivity.this, "RECOMMEND_SWITCH"
                , true));

        nightSwitch.setOnCheckedChangeListener(this);
        smallVideoSwitch.setChecked(smallVideoEnabled);
        smallVideoSwitch.setOnCheckedChangeListener(this);
        pushSwitch.setOnCheckedChangeListener(this);
        wifiSwitch.setOnCheckedChangeListener(this);
        smallVideoSwitch.setOnCheckedChangeListener(this);
        recommendSwitch.setOnCheckedChangeListener(this);
        cleanCacheText.setText(CacheUtils.getCacheSize(SettingActivity.this));


        // The logout button is shown only for a signed-in user on variants that enable it; the
        // cast requires the layout's button background to be a GradientDrawable, otherwise a
        // ClassCastException is thrown.
        if ((AppVariant.isPersonalInfoEnabled() || AppVariant.showsLogoutButton()) && AccountManager.getInstance().isLogin()) {
            logoutButton.setVisibility(View.VISIBLE);
            ((GradientDrawable) logoutButton.getBackground()).setColor(AppThemeInstance.getInstance().getThemeColor());
        }

        //隐藏“关于我们”
        if (AppThemeInstance.getInstance().isInOpenMarket(SettingActivity.this)) {
            findViewById(R.id.rl_about_us).setVisibility(View.GONE);
        }
        // Called with null to fill the default-page label once at start; the method never reads
        // its event argument.
        setSelectPageName(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getStatusBarColor() {
        // Builds "#" plus the ARGB hex of the color; an opaque color such as 0xFF123456 gives
        // "#ff123456".
        return "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_bg_ff_1d1d1e));
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        // Order matters: the presenter comes first, then view lookup, then the title and initial
        // state, because each later step uses fields set by the earlier ones.
        modifyUserInfoPresenter = new ModifyUserInfoPresenter(context, this);
        initViews(rootView);
        setupTitleBar();
        initView();
    }

    /**
     * isLinked comes back from UrlChecker; true selects the same address that was checked, and
     * false selects the other host's address, which carries a site id parameter.
     */
    public final void openPrivacyPage(boolean isLinked) {
        String url;
        if (isLinked) {
            url = "https://portal.example/html/privacyStatement.html";
        } else {
            url = "https://main.example/html/privacyStatement.html?siteId=YOUR_SITE_ID";
        }
        openWebPage(url);
    }

    /**
     * 清除cookies
     */
    public void clearCookies() {
        // The sync manager is created before the cookie manager is used; session cookies are
        // removed first, then all remaining cookies.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    @Override
    public void handleError(boolean netError, String tag, int errorCode, String msg) {
        // Only failures of the logout request are handled. The local cleanup matches
        // handleLoginOutResult, so a failed server logout still signs the user out on this device.
        if (TextUtils.equals(LoginOutLogic.class.getName(), tag)) {
            LoadingDialogs.dismiss();
            clearCookies();
            //清空用户信息
            AccountManager.getInstance().setUserInfo(null);
            // Posted with null so subscribers receive a login event carrying no user.
            EventBus.getDefault().post(new LoginSuccessEvent(null));

            NavigationHelper.afterLogout(activity);
            finish();
        }
    }

    @Override
    public void handleSendCodeResult(CommonResponse commonResponse) {

    }

    @Override
    public void handleUploadHeadImgResult(UploadHeadImgResult commonResponse) {

    }

    @Override
    public void handleLoginOutResult(CommonResponse commonResponse) {
        // Cleanup order: dismiss the dialog from the logout click, clear web cookies, drop stored
        // user info, broadcast the null-user event, navigate, then close.
        LoadingDialogs.dismiss();
        clearCookies();
        //清空用户信息
        AccountManager.getInstance().setUserInfo(null);
        EventBus.getDefault().post(new LoginSuccessEvent(null));

        NavigationHelper.afterLogout(activity);
        finish();
    }

    @Override
    public void handleModifyUserInfoResult(CommonResponse commonResponse, ModifyUserInfoParams params) {

    }

    @Override
    public void setPresenter(ModifyUserInfoWrapper.Presenter presenter) {

    }

    @Override
    public void onCheckedChanged(MyToggleButton myToggleButton, boolean isChecked) {
        if (myToggleButton.getId() == R.id.btn_push_switch) {
            // Stores the inverse of the switch, so turning push off writes true, matching how
            // initView reads it; the push SDK is switched to follow.
            PrefUtils.putBoolean(SettingActivity.this, "PUSH_SWITCH",
                    !isChecked);
            if (isChecked) {
                PushManager.getInstance().turnOnPush(SettingActivity.this);
            } else {
                PushManager.getInstance().turnOffPush(SettingActivity.this);
            }
        } else if (myToggleButton.getId() == R.id.btn_wifi_switch) {
            PrefUtils.putBoolean(SettingActivity.this, "WIFI_SWITCH",
                    isChecked);
        } else if (myToggleButton.getId() == R.id.btn_night_switch) {
            // Applies the night mode and then persists the choice, which initView reads back
            // through NightModeUtils.isNightMode.
            NightModeSwitcher.applyNightMode(SettingActivity.this, isChecked);
            NightModeUtils.setNightMode(SettingActivity.this, isChecked);
        } else if (myToggleButton.getId() == R.id.btn_small_video_switch) {
            //关闭
            if (!isChecked) {//关闭时候清空小视频缓存
                //清空播放器缓存
                VideoCacheManager.clearCache();
                //小视频播放器缓存
                ShortVideoManager.clearCache();
            }
            // Inverted like push: disabling stores true, and the caches are cleared before the
            // flag is written.
            PrefUtils.putBoolean(SettingActivity.this, "SMALL_VIDEO_SWITCH",
                    !isChecked);
        } else if (myToggleButton.getId() == R.id.btn_recommend_switch) {
            // Saved locally before the server call, so the local choice stands even when the
            // request fails.
            PrefUtils.putBoolean(SettingActivity.this, "RECOMMEND_SWITCH",
                    isChecked);


            // Sends 1 for on and 0 for off; the request runs on the IO scheduler, results are
            // observed on the main thread, and the reply is not used beyond printing errors.
            RetrofitManager.getInstance().create(CommentService.class)
                    .setRecommendSwitch("https://main.example/", new RecommendSwitchParam(isChecked ? 1 : 0).getMapNotNull())
                    .subscribeOn(Schedulers.io())
                    .compose(LifecycleBinder.bind(context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

                @Override
                public void onNext(BaseResponse respond) {


                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }
            });


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity with the application once; the check is by class, so a second
        // instance is not added.
        if (!BaseApplication.instance()
                .isContains(SettingActivity.class)) {
            BaseApplication.instance()
                    .addActivity(SettingActivity.this);
        }
    }

    /**
     * Runs on the main thread for delivered SelectMainPageEvents and is also called directly from
     * initView; only the stored selectFragmentType is read, not the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectPageName(SelectMainPageEvent event) {
        // 0, which is also the default, labels news as the first page; any other value labels the
        // service page.
        if (PrefUtils.getInt(SettingActivity.this, "selectFragmentType", 0) == 0) {
            defaultMainFragmentText.setText(getString(R.string.string_news_fragment));
        } else {
            defaultMainFragmentText.setText(getString(R.string.string_service_fragment));
        }
    }
}
