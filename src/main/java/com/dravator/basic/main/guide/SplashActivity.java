/*
 * Runs the launch screen. It first checks for an emulator, a repeated launcher tap and the signing
 * certificate. It then opens the basic-functions page, asks for privacy consent, or loads site
 * info and a splash ad before handing off. On the primary site a bundled start video plays first,
 * and adProcessingNode holds the ad load back until both the video has ended or failed and site
 * info has arrived. Ads come through an RxJava timer and are filtered by their time windows and by
 * cache state. They are inflated into a ViewStub as a video, a single picture, a timed carousel,
 * or the swipeable pager used in Pzh mode. A CountDownTimer or the pager's own countdown drives
 * the skip label and ends in navigateToNextPage, which chooses the guide, Mk, select-first,
 * navigation or main route and forwards any push message, notify message or scheme URI.
 */
package com.dravator.basic.main.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.common.service.MkService;
import com.dravator.basic.core.widget.web.microapp.MicroAppManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.notification.PushBean;
import com.dravator.basic.dao.model.notification.PushCustomBean;
import com.dravator.basic.dao.model.others.NotifyMessage;
import com.dravator.basic.dao.model.params.main.RequestSplashADParam;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.main.SplashADBean;
import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.dravator.basic.main.R;
import com.dravator.basic.main.ThemeUtils;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.widget.SplashSkipTextView;
import com.dravator.carousel.ScrollableViewPager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;

import app.config.AppVariant;
import app.config.AdvertManager;
import app.config.AppFeatureConfig;
import app.config.ChannelRepository;
import app.config.SiteInfoHelper;
import app.util.DateUtils;

import app.main.SplashIndicatorAdapter;
import app.main.SplashPagerAdapter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.NavigationHelper;
import app.util.SplashAdFilter;
import app.util.StatusBarUtils;
import app.util.SplashAdLoader;

import app.news.ui.SplashAdFragment;

import kotlin.jvm.functions.Function1;

import app.dialog.PrivacyDialog;
import app.dialog.PrivacyPopup;

import app.widget.TipsDialog;

import app.router.SplashNavigationCallback;

import app.stats.StatsReporter;

import app.security.SignatureDigest;

import app.common.EmulatorUtils;
import app.common.FeatureManager;
import util.ColorUtils;
import utils.PrefUtils;
import util.ToastUtils;
import sg.AppContextProvider;
import app.common.AdFileCache;
import app.common.StoragePaths;
import app.common.LaunchTracker;
import app.common.RestartGuard;

import app.data.HomeDataHelper;
import config.JsonConfig;

import json.JsonUtils;

import io.reactivex.disposables.Disposable;

/**
 * web启动信息及启动视频广告
 */
@Route(path = "/main/SplashActivity")
public class SplashActivity extends FragmentActivity implements View.OnClickListener, SplashAdFragment.SplashAdListener {

    /**
     * Default display time in milliseconds. It is adDuration's starting value and the fallback for
     * a single picture ad whose hold time is zero or less.
     */
    public static final long AD_TIME = 5000L;
    /**
     * Shared by the bundled start video and the video ad, so onPause and onRestart act on
     * whichever one was assigned last.
     */
    public VideoView adVideoView;
    public ViewStub adViewStub;
    public View adView;
    /**
     * Milliseconds left on the skip countdown. AdCountDownTimer.onTick overwrites it, so after
     * onPause it holds the remaining time and onRestart restarts the countdown from there.
     */
    public long adDuration = AD_TIME;
    /** The picture ads the carousel shows (time-filtered), in page order. */
    public List<SplashADBean> shownPicAds;
    public SplashADResult splashAdResult;
    public ScrollableViewPager adViewPager;
    /**
     * Index of the carousel page being shown; only pageSwitchTask advances it.
     */
    public int adIndex = 0;
    /**
     * Seconds per carousel page, in page order. showPicAds fills it and puts 2 in place of any
     * hold time of zero or less.
     */
    public final ArrayList<Integer> holdTimes = new ArrayList<>();
    /**
     * Copied from the ad result. When false, the label shows only the seconds and a tap on it is
     * ignored, but the countdown still ends the ad.
     */
    public boolean supportSkip = true;
    // 防止重复跳转标志位
    public boolean skipNavigation = false;
    /**
     * Filled with whole seconds by startCountDown and AdCountDownTimer; the short form below is
     * used when skipping is not allowed.
     */
    public final String skipTextFormat = " 跳过 %d s ";
    public final String skipTextFormatShort = "   %d s   ";
    public TextView skipTextView;
    public ImageView voiceControlView;
    /**
     * Playback position in milliseconds, saved in onPause so onRestart can seek back to it.
     */
    public int videoPosition;
    /**
     * Set in either prepared callback. onRestart uses a non-null value to choose between resuming
     * a video and restarting the picture countdown.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Flipped on each tap of the voice button; onClick explains how it maps to the actual volume.
     */
    public boolean voiceMuted;
    /**
     * Raw push JSON, set only for special pushes and passed to the main page unchanged.
     */
    public String pushMessage;
    public NotifyMessage notifyMessage;
    public AdCountDownTimer countDownTimer;
    /**
     * Deep link for the main page, taken from the intent's data URI or built by openAdLink from a
     * clicked ad.
     */
    public String schemeUri;
    /**
     * Kept so a second showPrivacyPopup does not stack popups, and so onRestart can tell that
     * consent is still pending.
     */
    public PrivacyPopup privacyPopup;

    @Override
    public void onAdClicked(SplashADBean adBean) {
        // Clicks from SplashAdFragment pages take the same path as clicks on this activity's own
        // ad views.
        openAdLink(adBean);
    }

    /**
     * 启动视频与站点信息的处理进度
     */
    public int adProcessingNode = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        // Builds with elder mode scale fonts to 1.15 when the elder preference is on and to 1.0
        // otherwise. In other builds, the QinLai variant pins the scale to 1, so the system font
        // size is ignored. All remaining builds keep the incoming configuration unchanged.
        float fontSize = 1.0f;
        if (AppFeatureConfig.isNeedElderMode()) {
            fontSize = PrefUtils.getBoolean(newBase, "KEY_AGING_VERSION", false) ? 1.15f : 1.0f;
        } else {
            if (isNormalFontMode()) {
                super.attachBaseContext(newBase);
                return;
            }
            fontSize = 1f;
        }
        // Building a new context from the changed configuration makes the font scale apply to
        // every resource this activity loads.
        Configuration config = newBase.getResources().getConfiguration();
        config.fontScale = fontSize;
        Context newContext = newBase.createConfigurationContext(config);
        super.attachBaseContext(newContext);
    }

    private boolean isNormalFontMode(){
        // True for every build except the QinLai variant.
        return !AppVariant.isQinLai();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a build that forbids emulators the flow stops here. The dialog's confirm button ends
        // the whole process, and cancel leaves the splash showing with nothing loaded.
        if (AppVariant.forbidsEmulator() && EmulatorUtils.isEmulator(this)) {
            TipsDialog tipsDialog = new TipsDialog(this, "禁止在模拟器上使用", getString(R.string.sure), new TipsDialog.OnTipsClickListener() {
                @Override
                public void onConfirm() {
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });
            tipsDialog.showDialog();
            return;
        }
        // A launcher tap while the app already has a task does not start a second splash; it
        // brings back a running call page and closes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = intent.getAction();
                if (Intent.ACTION_MAIN.equals(action)) {
                    navigateToCallActivity();
                    finish();
                    return;
                }
            }
        }
        // The status bar becomes transparent here, which is why the ad layouts later push their
        // top controls down by the status bar height.
        StatusBarUtils.setTransparentStatusBar(this);
        // 验证签名
        boolean signatureSuccess = checkSignature();
        // A failed check shows a toast naming the app and closes before any flow starts.
        if (!signatureSuccess) {
            ToastUtils.showShort(getString(R.string.package_sign_error, getString(R.string.app_name)));
            finish();
            return;
        }
        initAppFlow();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (RestartGuard.shouldSkip()) {
            return;
        }
        // While consent is pending, no video or countdown should run behind the popup.
        if (privacyPopup != null && privacyPopup.isShowing()) {
            return;
        }
        // A prepared video resumes from the position saved in onPause. Otherwise the picture
        // countdown restarts from the remaining adDuration, and startCountDown adds another second
        // to it.
        if (mediaPlayer != null) {
            adVideoView.start();
            adVideoView.seekTo(videoPosition);
        } else {
            startCountDown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing video has a position worth saving. The countdown is dropped in every case
        // and rebuilt in onRestart.
        if (adVideoView != null && adVideoView.isPlaying()) {
            videoPosition = adVideoView.getCurrentPosition();
            adVideoView.pause();
        }
        cancelCountDown();
    }

    /**
     * Cancels any running timer first, so that two timers never tick together.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // One second is added before the timer starts: a 5000 ms hold runs as a 6000 ms timer
        // whose label starts at 6. onVideoPreparedWithLayout subtracts that second beforehand, and
        // each resume through onRestart adds another one.
        adDuration = adDuration + 1000;
        if (skipTextView != null) {
            if (supportSkip) {
                skipTextView.setText(String.format(skipTextFormat, adDuration / 1000));
            } else {
                skipTextView.setText(String.format(skipTextFormatShort, adDuration / 1000));
            }
        }
        countDownTimer = new AdCountDownTimer(adDuration, 1000);
        countDownTimer.start();
    }

    /**
     * Inner class, so its callbacks can write adDuration and the label directly. Its end leads to
     * the next page.
     */
    public class AdCountDownTimer extends CountDownTimer {
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored so that a later onPause and onRestart resume from the time that is left.
            adDuration = millisUntilFinished;
            if (skipTextView != null) {
                if (supportSkip) {
                    // Integer division truncates before the rounding, so 4999 ms left shows 4.
                    skipTextView.setText(String.format(skipTextFormat, Math.round(millisUntilFinished / 1000)));
                } else {
                    skipTextView.setText(String.format(skipTextFormatShort, Math.round(millisUntilFinished / 1000)));
                }
            }
        }

        @Override
        public void onFinish() {
            if (skipTextView != null) {
                if (supportSkip) {
                    skipTextView.setText(String.format(skipTextFormat, 0));
                } else {
                    skipTextView.setText(String.format(skipTextFormatShort, 0));
                }
            }
            // The end of the count moves on even when skipping is not allowed; supportSkip only
            // gates the tap.
            navigateToNextPage();
        }
    }

    /**
     * 验证签名
     */
    private boolean checkSignature() {
        if (!TextUtils.isEmpty("")) {
            try {
                // Reads the package's first signing certificate and compares it through
                // SignatureDigest. If the package info cannot be found, the result is false, which
                // onCreate turns into a toast and finish.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                        PackageManager.GET_SIGNATURES);
                Signature[] signs = packageInfo.signatures;
                if (SignatureDigest.digest(signs[0].toCharsString())
                        .equals("")) {
                    return true;
                } else {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * app启动流程
     */
    public void initAppFlow() {

        // The KEY_IS_OPEN_SAFE_MODE preference is reset on every pass, including the second pass
        // that follows consent.
        PrefUtils.putBoolean(BaseApplication.instance(), "KEY_IS_OPEN_SAFE_MODE", false);
        // There are three exclusive routes: the basic-functions page, privacy consent, or the
        // normal launch. The consent key includes the version tag, so a new tag asks for consent
        // again.
        if (AppFeatureConfig.isFirstBasicFunctionShown(this)) {
            postOpenBasicFunctions();
        } else if (!PrefUtils.getBoolean(this, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(SplashActivity.this))) {
            // 首次启动显示隐私保护弹窗
            MainActivity.isFirstEnterApp = true;
            showPrivacyPopup();
            // The micro-app preload starts while the popup is still waiting for an answer.
            MicroAppManager.Companion.preload(this);
        } else {
            supportSkip = true;
            Intent intent = getIntent();
            boolean skipAdvert = intent.getBooleanExtra("KEY_SKIP_ADVERT", false);
            // On the primary site the start video takes over the content view first. Its end and
            // the site-info result then meet in setAdProcessingNode.
            if (AppFeatureConfig.isPrimarySite()) {
                showStartVideo();
            }
            // Runs on every normal launch. With skipAdvert its callback goes straight to the next
            // page and never loads an ad.
            requestSiteInfo(skipAdvert);
            JsonConfig.init(this);
            if (!skipAdvert) {
                // Channels are initialised only when this is not the first entry, but loadChannels
                // and loadAdverts run either way.
                if (!MainActivity.isFirstEnterApp) {
                    ChannelRepository.initChannels(this);
                }
                ChannelRepository.loadChannels();
                AdvertManager.getInstance().loadAdverts();
                return;
            }

        }
    }

    public final void postOpenBasicFunctions() {
        // Posted through the decor view with a 100 ms delay, so openBasicFunctions runs on the
        // main thread after the current work.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                openBasicFunctions();
            }
        }, 100);
    }

    public final void openBasicFunctions() {
        // The launch stage is set to 1 here and in navigateToNextPage, the two places where the
        // splash hands off.
        LaunchTracker.getInstance().setLaunchStage(1);
        ARouter.getInstance().build("/main/BasicFunctionsActivity").withTransition(0, R.anim.fade_out)
                .navigation(this, new SplashNavigationCallback(this));
    }

    /**
     * Returns true once it has started navigation, which tells the site-info callback to skip the
     * ad. A JSON "data" extra takes precedence over the intent's data URI. JSON that cannot be
     * parsed, or a push without a custom part, returns false, and the ad flow continues.
     */
    public final boolean handlePushIntent() {
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            PushBean pushBean = JsonUtils.fromJson(data, PushBean.class);
            if (pushBean != null && pushBean.getCustom() != null) {
                PushCustomBean customBean = pushBean.getCustom();
                // Special pushes carry their raw JSON on. All others are unpacked into a
                // NotifyMessage.
                if (customBean.isSpecial()) {
                    pushMessage = data;
                } else {
                    String id = customBean.getId();
                    int contentType = customBean.getContentType();
                    // When a matching H5 page is already open, this activity is already finishing,
                    // so returning false keeps this method from navigating.
                    if (finishIfDuplicateH5(contentType)) return false;
                    String pubUrl;
                    String listPattern = customBean.getmListpattern();
                    // Content type 30000 takes its link from url; every other type takes it from
                    // pubUrl.
                    if (contentType == 30000) {
                        pubUrl = customBean.getUrl();
                    } else {
                        pubUrl = customBean.getPubUrl();
                    }
                    String isChild = customBean.getIsChild();
                    String msgCode = customBean.getMsgCode();
                    String title = pushBean.getTitle();
                    String content = pushBean.getContent();
                    String msgType = customBean.getMsgType();
                    String messageId = customBean.getMessageId();
                    String type = customBean.getType();
                    String createTime = customBean.getCreateTime();
                    String pushId = customBean.getPushId();

                    notifyMessage = new NotifyMessage();
                    notifyMessage.setId(id);
                    notifyMessage.setContentType(contentType);
                    // The numeric fields arrive as strings. Empty ones leave the NotifyMessage
                    // defaults in place.
                    if (!TextUtils.isEmpty(listPattern)) {
                        notifyMessage.setListpattern(Integer.parseInt(listPattern));
                    }
                    if (!TextUtils.isEmpty(isChild)) {
                        notifyMessage.setIsChild(Integer.parseInt(isChild));
                    }
                    notifyMessage.setTitle(title);
                    notifyMessage.setPubUrl(pubUrl);
                    notifyMessage.setMsgType(msgType);
                    notifyMessage.setMsgCode(msgCode);
                    notifyMessage.setMessageId(messageId);
                    notifyMessage.setContent(content);
                    notifyMessage.setType(type);
                    notifyMessage.setCreatetime(createTime);
                    notifyMessage.setPushId(pushId);
                }

                navigateAfterCheck();
                return true;
            }
        } else if (!TextUtils.isEmpty(getIntent().getDataString())) {
            schemeUri = getIntent().getDataString();
            navigateAfterCheck();
            return true;
        }
        return false;
    }

    /**
     * Only content type 2001 is checked. If any open UrlActivity has a URL containing that fixed
     * marker, skipNavigation is set and this activity finishes, so later calls to
     * navigateToNextPage do nothing.
     */
    public final boolean finishIfDuplicateH5(int contentType) {
        //检测项目中存在相同h5
        if (contentType == 2001) {
            List<Activity> activities = BaseApplication.instance().getActivityList();
            if (activities != null && !activities.isEmpty()) {
                for (Activity activity : activities) {
                    if (activity instanceof UrlActivity) {
                        String activityUrl = ((UrlActivity) activity).getUrl();
                        if (!TextUtils.isEmpty(activityUrl)) {
                            if (activityUrl.contains("cloud-ydsg-h5")) {
                                skipNavigation = true;
                                finish();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final void requestSiteInfo(boolean skipAdvert) {
        // Runs after site info arrives. With skipAdvert it goes straight on. Otherwise a push or
        // deep link takes over; if there is none, the primary site reports node 1 and waits for
        // the start video, and other sites load the ad immediately.
        Function1<RequestSiteInfoResult, Void> requestSiteInfoCallback = new Function1<RequestSiteInfoResult, Void>() {
            @Override
            public Void invoke(RequestSiteInfoResult result) {
                handleSiteInfo(result);
                if (skipAdvert) {
                    navigateToNextPage();
                } else {
                    if (handlePushIntent()) return null;
                    // 查询广告数据：没有广告则进入主页
                    if (AppFeatureConfig.isPrimarySite()) {
                        setAdProcessingNode(1);
                    } else {
                        loadSplashAd();
                    }
                }
                return null;
            }
        };
        // Pzh mode loads site info through the preload path, and every other mode through the
        // splash path; both paths use the same callback.
        if (AdvertManager.isPzhAdMode()) {
            SplashAdLoader.INSTANCE.loadSiteInfoWithPreload(this, requestSiteInfoCallback);
        } else {
            SplashAdLoader.INSTANCE.loadSiteInfoWithSplash(this, requestSiteInfoCallback);
        }
    }

    public final void loadSplashAd() {
        // Waits for the number of seconds that getSiteGFlag returns, then fetches the ad off the
        // main thread. The result goes to the Pzh handler or the normal handler on the main
        // thread.
        Observable.timer(AppFeatureConfig.getSiteGFlag(),TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(aLong -> fetchSplashAd(aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SplashADResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SplashADResult adResult) {
                        if (AdvertManager.isPzhAdMode()) {
                            handlePzhAppAd(adResult);
                        } else {
                            handleAppAd(adResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including an exception thrown by fetchSplashAd, moves on to
                        // the next page without an ad.
                        navigateAfterCheck();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public final SplashADResult fetchSplashAd(Long aLong) throws Exception {
        // A cached result from AdvertManager is returned as it is, without the time filter below.
        SplashADResult splashAdSource = AdvertManager.getInstance().getCachedSplashAd();
        if (splashAdSource != null) {
            return splashAdSource;
        }
        // Outside Pzh mode a network request follows; in Pzh mode nothing is requested here.
        if (!AdvertManager.isPzhAdMode()) {
            RequestSplashADParam params = new RequestSplashADParam();
            HomeDataHelper homeDataHelper = new HomeDataHelper(this);
            splashAdSource = homeDataHelper.requestSplashAd(params);
        }
        // A missing result becomes an empty SplashADResult, so this path never hands null to the
        // handlers.
        if (splashAdSource == null) {
            splashAdSource = new SplashADResult();
        }
        // 过滤发送接收后时间到展示时失效的广告
        return filterValidAds(splashAdSource);

    }

    /**
     * Puts video ads first and pictures after them into one pager. If the combined list is empty,
     * it moves on to the next page.
     */
    public void handlePzhAppAd(SplashADResult result) {
        if (result == null) {
            navigateAfterCheck();
        } else {
            setContentView(R.layout.activity_splash);
            adViewStub = findViewById(R.id.view_stub);
            splashAdResult = result;
            // Read before inflation, because showPzhAds passes it to the skip label.
            supportSkip = splashAdResult.isSupportSkip();
            List<SplashADBean> videoAds = SplashAdFilter.filterValidSplashAds(splashAdResult.getVideoList());
            List<SplashADBean> picAds = SplashAdFilter.filterValidSplashAds(splashAdResult.getPicList());
            List<SplashADBean> pzhAds = new ArrayList<>();
            pzhAds.addAll(videoAds);
            pzhAds.addAll(picAds);
            if (!pzhAds.isEmpty()) {
                // setContentView above replaced the layout, so the ads go into the new stub.
                adViewStub.setLayoutResource(R.layout.layout_splash_pzh_advert);
                adViewStub.setOnInflateListener((stub, inflated) -> showPzhAdOnInflate(pzhAds, stub, inflated));
                adView = adViewStub.inflate();
            } else {
                navigateAfterCheck();
            }
        }
    }

    /**
     * A valid video ad is preferred over pictures, but only once its file is cached. An uncached
     * video starts its download, and this launch falls back to pictures. Pictures are used only
     * when every one of them is cached; otherwise the next page opens with no ad.
     */
    public void handleAppAd(SplashADResult result) {
        if (result == null) {
            navigateAfterCheck();
        } else {
            setContentView(R.layout.activity_splash);
            adViewStub = findViewById(R.id.view_stub);
            splashAdResult = result;
            supportSkip = splashAdResult.isSupportSkip();
            SplashADBean videoAd = findValidVideoAd(result);
            List<SplashADBean> picAds = filterTimeValidAds(splashAdResult.getPicList());
            if (videoAd != null && adViewStub != null && isImageCached(videoAd)) {
                adViewStub.setLayoutResource(R.layout.layout_splash_video_advert);
                adViewStub.setOnInflateListener((stub, inflated) -> showVideoAdOnInflate(videoAd, stub, inflated));
                adView = adViewStub.inflate();
                // 视频广告曝光
                StatsReporter.getInstance().trackEvent(40000, 1002, videoAd.getId());
            } else if (!picAds.isEmpty() && adViewStub != null && allImagesCached(picAds)) {
                adViewStub.setLayoutResource(R.layout.layout_splash_photo_advert);
                adViewStub.setOnInflateListener((stub, inflated) -> showPicAdOnInflate(picAds, stub, inflated));
                adView = adViewStub.inflate();
                // 图片广告曝光
                StringBuilder sb = new StringBuilder("[");
                boolean isF = true;
                for (SplashADBean adbean : picAds) {
                    if (isF) {
                        isF = false;
                    } else {
                        sb.append(",");
                    }
                    sb.append("\"");
                    sb.append(adbean.getId());
                    sb.append("\"");
                }
                sb.append("]");
                StatsReporter.getInstance().trackImpressions(40000, String.valueOf(sb));
            } else {
                navigateAfterCheck();
            }
        }
    }

    /**
     * Returns the first video whose window includes the current time, as judged by DateUtils
     * rather than isInTimeRange. A null result or an empty list returns null.
     */
    public final SplashADBean findValidVideoAd(SplashADResult result) {
        if (result == null) {
            return null;
        }
        List<SplashADBean> videoList = result.getVideoList();
        if (videoList == null || videoList.isEmpty()) {
            return null;
        }
        for (SplashADBean adBean : videoList) {
            // 视频广告
            if (DateUtils.isInTimeRange(adBean.getStarttime(),
                    adBean.getEndtime())) {
                return adBean;
            }
        }
        return null;
    }

    public final List<SplashADBean> filterTimeValidAds(List<SplashADBean> list) {
        // Builds a new list and leaves the input unchanged. A null or empty input gives an empty
        // list.
        List<SplashADBean> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (SplashADBean adBean : list) {
                if (DateUtils.isInTimeRange(adBean.getStarttime(),
                        adBean.getEndtime())) {
                    result.add(adBean);
                }
            }
        }
        return result;
    }

    /**
     * Stops at the first uncached ad, starts its download and returns false, so ads after it are
     * neither checked nor fetched in that call. An empty list returns true.
     */
    public final boolean allImagesCached(List<SplashADBean> ads) {
        for (int i = 0; i < ads.size(); i++) {
            SplashADBean adBean = ads.get(i);
            boolean imageDownloaded = AdFileCache.isCached(adBean.getPath(), StoragePaths.getSplashCacheDir());
            if (!imageDownloaded) {
                AdFileCache.getInstance()
                        .download(adBean.getPath(), StoragePaths.getSplashCacheDir(), null);
                return false;
            }
        }
        return true;
    }

    /**
     * 过滤发送接收后时间到展示时失效的广告
     */
    public final SplashADResult filterValidAds(SplashADResult splashResult) {

        // Replaces both lists on the passed result in place, so a null list comes back as an empty
        // one.
        List<SplashADBean> videoList = new ArrayList<>();
        List<SplashADBean> videos = splashResult.getVideoList();
        if (videos != null) {
            for (SplashADBean videBean : videos) {
                if (isInTimeRange(videBean.getStarttime(),
                        videBean.getEndtime())) {
                    videoList.add(videBean);
                }
            }
        }
        splashResult.setVideoList(videoList);

        List<SplashADBean> picList = new ArrayList<>();
        List<SplashADBean> pics = splashResult.getPicList();
        if (pics != null) {
            for (SplashADBean picBean : pics) {
                if (isInTimeRange(picBean.getStarttime(),
                        picBean.getEndtime())) {
                    picList.add(picBean);
                }
            }
        }
        splashResult.setPicList(picList);
        return splashResult;
    }

    /**
     * 检测当前日期是否在设定的时段内
     */
    public final boolean isInTimeRange(String startTime, String endTime) {
        // An empty bound counts as open. Both bounds are exclusive, so a start equal to the
        // current time fails. A bound that cannot be parsed leaves its flag, and any flag not yet
        // set, false, so the ad counts as out of range.
        boolean isInRange = false, startBeforeCur = false, curBeforeEnd = false;
        String format = "yyyy-MM-dd HH:mm:ss";
        try {
            Date currentDate = new Date();
            // SimpleDateFormat reads the pattern in the device's default time zone.
            DateFormat df = new SimpleDateFormat(format);
            if (TextUtils.isEmpty(startTime)) {
                startBeforeCur = true;
            } else {
                Date startDate = df.parse(startTime);
                startBeforeCur = currentDate.after(startDate);
            }

            if (TextUtils.isEmpty(endTime)) {
                curBeforeEnd = true;
            } else {
                Date endDate = df.parse(endTime);
                curBeforeEnd = currentDate.before(endDate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        isInRange = startBeforeCur && curBeforeEnd;
        return isInRange;
    }

    public final void showVideoAdOnInflate(SplashADBean videoAd, ViewStub stub, View inflated) {
        showVideoAdView(videoAd, inflated);
    }

    public final void showPzhAdOnInflate(List<SplashADBean> adBeans, ViewStub viewStub, View inflated) {
        showPzhAds(adBeans, inflated);
    }

    /**
     * Picture ads start the countdown here. Video ads start theirs in the prepared callback, and
     * Pzh ads rely on SplashSkipTextView's own countdown.
     */
    public final void showPicAdOnInflate(List<SplashADBean> adBeans, ViewStub viewStub, View inflated) {
        showPicAds(adBeans, inflated);
        startCountDown();
    }

    public final void onAdItemClick(SplashADBean adBean, View v) {
        openAdLink(adBean);
    }

    @Override
    public void onBackPressed() {// 去除返回键
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_skip) {
            // A tap is ignored when the ad forbids skipping; the countdown still ends the ad.
            if (supportSkip) {
                navigateToNextPage();
            }
        } else if (vId == R.id.voice_control) {
            // voiceMuted starts false while the ad is playing muted. The first tap therefore turns
            // the sound on and sets the flag to true, and the next tap mutes again. Taps before
            // the player is prepared do nothing.
            if (mediaPlayer != null) {
                if (!voiceMuted) {
                    mediaPlayer.setVolume(1, 1);
                    voiceControlView.setBackgroundResource(R.drawable.ic_splash_voice_normal);
                } else {
                    mediaPlayer.setVolume(0, 0);
                    voiceControlView.setBackgroundResource(R.drawable.ic_splash_voice_mute);
                }
                voiceMuted = !voiceMuted;
            }
        }
    }

    public final void showPrivacyPopup() {

        if (privacyPopup != null) {
            if (privacyPopup.isShowing()) {
                return;
            }
        }

        // The popup is three quarters of the screen width. Its height is 6/13 of the screen on
        // G-group sites and half elsewhere; a 1080×2340 screen gives 810×1080 or 810×1170.
        privacyPopup = new PrivacyPopup(this, ScreenUtils.getScreenWidth() * 3 / 4, AppFeatureConfig.isSiteGroupG() ? ScreenUtils.getScreenHeight() * 6 / 13 : ScreenUtils.getScreenHeight() / 2);
        privacyPopup.setPopupGravity(Gravity.CENTER);
        // Touching outside the popup cannot dismiss it, so a choice must be made.
        privacyPopup.setAllowDismissWhenTouchOutside(false);
        privacyPopup.showPopup(this);
        privacyPopup.setOnPrivacyActionListener(new PrivacyPopup.OnPrivacyActionListener() {
            @Override
            public void onDisagree() {
                privacyPopup.dismissPopup(SplashActivity.this);
                // Channels with special features get a second chance through PrivacyDialog;
                // everywhere else a refusal closes the splash.
                if (AppFeatureConfig.hasSpecialChannelFeatures()) {
                    showPrivacyDialog();
                } else {
                    finish();
                }
            }

            @Override
            public void onAgree() {
                // Saving the versioned flag before initAppFlow runs again makes the second pass
                // take the normal-launch branch.
                PrefUtils.putBoolean(SplashActivity.this, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(SplashActivity.this), true);
                BaseApplication.instance().agreeSensitiveCheckSDK();
                privacyPopup.dismissPopup(SplashActivity.this);
                initAppFlow();
            }
        });
    }

    public final void showPrivacyDialog() {
        // Agreeing follows the same steps as the popup. Cancelling opens the basic-functions page
        // instead of closing.
        new PrivacyDialog(this).setOnPrivacyListener(new PrivacyDialog.OnPrivacyListener() {
            @Override
            public void onAgree() {
                PrefUtils.putBoolean(SplashActivity.this, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(SplashActivity.this), true);
                BaseApplication.instance().agreeSensitiveCheckSDK();
                initAppFlow();
            }

            @Override
            public void onCancel() {
                openBasicFunctions();
            }
        }).show();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showVideoAdView(SplashADBean videoAd, View inflated) {
        // Any running timer is cancelled; onVideoPreparedWithLayout starts a new one from the
        // video's length.
        cancelCountDown();
        adVideoView = inflated.findViewById(R.id.player);
        skipTextView = inflated.findViewById(R.id.tv_skip);
        RelativeLayout adVideoContainer = inflated.findViewById(R.id.rl_video_bg);
        voiceControlView = inflated.findViewById(R.id.voice_control);
        skipTextView.setOnClickListener(this);
        voiceControlView.setOnClickListener(this);
        FrameLayout.LayoutParams voiceLayoutParams = (FrameLayout.LayoutParams) voiceControlView.getLayoutParams();
        // Both top controls move down by the status bar height because the bar was made
        // transparent in onCreate.
        voiceLayoutParams.topMargin = voiceLayoutParams.topMargin + StatusBarUtils.getStatusBarHeight(this);
        voiceControlView.setLayoutParams(voiceLayoutParams);
        FrameLayout.LayoutParams skipLayoutParams = (FrameLayout.LayoutParams) skipTextView.getLayoutParams();
        skipLayoutParams.topMargin = skipLayoutParams.topMargin + StatusBarUtils.getStatusBarHeight(this);
        skipTextView.setLayoutParams(skipLayoutParams);
        adVideoView.setBackgroundColor(Color.TRANSPARENT);

        adVideoView.setOnCompletionListener(new VideoCompletionListener());
        adVideoView.setOnPreparedListener(mp -> onVideoPreparedWithLayout(adVideoContainer, mp));
        adVideoView.setOnErrorListener((mp, what, extra) -> onVideoErrorSkip(mp, what, extra));
        // Until the player is ready the label shows a plain skip word, or nothing when skipping is
        // not allowed. The countdown format replaces it later.
        if (supportSkip) {
            skipTextView.setText("\t跳过\t");
        } else {
            skipTextView.setText("");
        }
        adVideoContainer.setAnimation(createFadeInAnimation());

        // 视频路径
        File file = new File(StoragePaths.getSplashCacheDir(), AdFileCache.getFileName(videoAd.getPath()));
        adVideoView.setVideoPath(file.getAbsolutePath());

        // Returning false leaves the touch unconsumed, and openAdLink runs for each touch event
        // the view receives.
        adVideoView.setOnTouchListener((v, event) -> {
            openAdLink(videoAd);
            return false;
        });

        adVideoView.start();

        // 视频广告曝光
        AdvertManager.getInstance().reportExposure(videoAd.getAdvertBean());

    }

    /**
     * The end of the ad video moves on independently of the countdown.
     */
    public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            navigateToNextPage();
        }
    }

    public final void showPzhAds(List<SplashADBean> adBeans, View inflated) {
        RecyclerView indicatorRecyclerView = inflated.findViewById(R.id.recycler_view);
        // The indicator dots appear only when there is more than one ad.
        if (adBeans.size() > 1) {
            indicatorRecyclerView.setVisibility(View.VISIBLE);
        }
        //曝光
        for (SplashADBean adBean : adBeans) {
            AdvertManager.getInstance().reportExposure(adBean.getAdvertBean());
        }
        indicatorRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        final RecyclerView.ItemDecoration dividerItemDecoration =
                new VerticalDividerItemDecoration.Builder(this)
                        .sizeResId(R.dimen.size_8)
                        .colorResId(R.color.trans).showFirstDivider()
                        .showLastDivider()
                        .build();
        indicatorRecyclerView.addItemDecoration(dividerItemDecoration);
        final SplashIndicatorAdapter mAdapter = new SplashIndicatorAdapter(this, adBeans.size());
        indicatorRecyclerView.setAdapter(mAdapter);
        final ScrollableViewPager viewPager = inflated.findViewById(R.id.view_pager);
        viewPager.setVisibility(View.VISIBLE);
        // Users may swipe between these ads, unlike the picture carousel.
        viewPager.setScrollable(true);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        SplashSkipTextView skipTextView = inflated.findViewById(R.id.tv_skip);
        final SplashSkipTextView splashSkipTextView = skipTextView;
        skipTextView.setSupportSkipAD(supportSkip);
        FrameLayout.LayoutParams skipLayoutParams = (FrameLayout.LayoutParams) splashSkipTextView.getLayoutParams();
        skipLayoutParams.topMargin = skipLayoutParams.topMargin + StatusBarUtils.getStatusBarHeight(this);
        splashSkipTextView.setLayoutParams(skipLayoutParams);
        // The skip label appears 200 ms after the layout has been set up.
        splashSkipTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashSkipTextView.setVisibility(View.VISIBLE);
            }
        }, 200);
        splashSkipTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (supportSkip) {
                    navigateToNextPage();
                }
            }
        });
        final int showType = adBeans.get(0).getShowAdType();
        final long time = adBeans.get(0).getHoldTime() * 1000L;
        // Milliseconds for the first page. A lone ad of show type 0 with no positive hold time
        // gets 5000; every other case takes the hold time, so a hold of 3 gives 3000.
        long splashAdDuration = showType == 0 && adBeans.size() == 1 && time <= 0 ? 5000 : time;
        splashSkipTextView.setCountdownDuration(splashAdDuration);
        splashSkipTextView
                .setOnCountDownFinishListener(new SplashSkipTextView.OnCountDownFinishListener() {
                    @Override
                    public void onCountDownFinish() {
                        // Each countdown end moves to the next page and gives it that page's hold
                        // time. setCurrentItem also triggers onPageSelected, which resets the
                        // countdown again. The end on the last page moves on.
                        int index = viewPager.getCurrentItem();
                        if (index < adBeans.size() - 1) {
                            index += 1;
                            SplashADBean adBean = adBeans.get(index);
                            viewPager.setCurrentItem(index);
                            splashSkipTextView.setCountdownDuration(adBean.getHoldTime() * 1000L);
                        } else {
                            navigateToNextPage();
                        }
                    }
                });
        // Pages are fragments from SplashPagerAdapter. An offscreen limit equal to the ad count
        // keeps every page alive.
        final SplashPagerAdapter adapter = new SplashPagerAdapter(getSupportFragmentManager(), adBeans);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adBeans.size());
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        // Any page change, whether swiped or automatic, restarts the countdown
                        // with that page's hold time and moves the selected dot.
                        final SplashADBean adBean = adBeans.get(position);
                        splashSkipTextView.resetCountDown();
                        splashSkipTextView.setCountdownDuration(adBean.getHoldTime() * 1000L);
                        // 设置小圆点
                        mAdapter.setSelectedPosition(position);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    /**
     * 展示广告图片
     */
    public final void showPicAds(List<SplashADBean> adBeans, View inflated) {
        // 如果广告只有一帧，重新计算展示时长
        if (adBeans.size() == 1) {
            // A single picture is shown directly, without the carousel.
            SplashADBean adBean = adBeans.get(0);
            ImageView advertImage = inflated.findViewById(R.id.iv_img);
            skipTextView = inflated.findViewById(R.id.tv_skip);
            skipTextView.setVisibility(View.VISIBLE);
            skipTextView.setOnClickListener(this);
            FrameLayout.LayoutParams skipLayoutParams = (FrameLayout.LayoutParams) skipTextView.getLayoutParams();
            skipLayoutParams.topMargin = skipLayoutParams.topMargin + StatusBarUtils.getStatusBarHeight(this);
            skipTextView.setLayoutParams(skipLayoutParams);
            // 读取图片缓存或显示图片
            loadImageWithCache(advertImage, adBean.getPath());
            // 添加淡入动画
            advertImage.setAnimation(createFadeInAnimation());
            advertImage.setVisibility(View.VISIBLE);
            advertImage.setOnClickListener((v) -> {
                onAdItemClick(adBean, v);
            });
            // Hold time is in seconds: a hold of 3 gives 3000 ms, and startCountDown then runs a
            // 4000 ms timer. Zero or less falls back to AD_TIME.
            adDuration = adBean.getHoldTime() * 1000L;
            if (adDuration <= 0) {
                adDuration = AD_TIME;
            }
            // 图片广告曝光
            AdvertManager.getInstance().reportExposure(adBean.getAdvertBean());
        } else {
            // Holds of zero or less count as 2 s, so holds 3, 0 and 4 give holdTimes 3, 2, 4 and
            // an adDuration of 9000.
            int totalTime = 0;
            for (int i = 0; i < adBeans.size(); i++) {
                SplashADBean adBean = adBeans.get(i);
                // 图片广告曝光
                AdvertManager.getInstance().reportExposure(adBean.getAdvertBean());
                if (adBean.getHoldTime() <= 0) {
                    totalTime = totalTime + 2;
                    holdTimes.add(2);
                } else {
                    totalTime = totalTime + adBean.getHoldTime();
                    holdTimes.add(adBean.getHoldTime());
                }
                // Each ad is reported as exposed before its cache check. The first uncached ad
                // starts a download and moves on without showing the carousel.
                boolean imageDownloaded = AdFileCache.isCached(adBean.getPath(), StoragePaths.getSplashCacheDir());
                if (!imageDownloaded) {
                    AdFileCache.getInstance()
                            .download(adBean.getPath(), StoragePaths.getSplashCacheDir(), null);
                    navigateAfterCheck();
                    return;
                }
            }
            adDuration = totalTime * 1000L;
            showMultiPicAd(adBeans, inflated);
        }
    }

    /**
     * 展示广告轮播
     */
    public final void showMultiPicAd(List<SplashADBean> adBeans, View inflated) {
        RecyclerView indicatorRecyclerView = inflated.findViewById(R.id.recycler_view);
        indicatorRecyclerView.setVisibility(View.VISIBLE);
        indicatorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final RecyclerView.ItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.size_8)
                .colorResId(R.color.trans).showFirstDivider()
                .showLastDivider()
                .build();
        indicatorRecyclerView.addItemDecoration(dividerItemDecoration);
        final SplashIndicatorAdapter mAdapter = new SplashIndicatorAdapter(this, adBeans.size());
        indicatorRecyclerView.setAdapter(mAdapter);
        adViewPager = inflated.findViewById(R.id.view_pager);
        adViewPager.setVisibility(View.VISIBLE);
        // Swiping is off; only pageSwitchTask moves the pages, so they follow holdTimes.
        adViewPager.setScrollable(false);
        adViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        skipTextView = inflated.findViewById(R.id.tv_skip);
        skipTextView.setVisibility(View.VISIBLE);
        skipTextView.setOnClickListener(this);
        // 适配顶部栏
        FrameLayout.LayoutParams skipLayoutParams = (FrameLayout.LayoutParams) skipTextView.getLayoutParams();
        skipLayoutParams.topMargin = skipLayoutParams.topMargin + StatusBarUtils.getStatusBarHeight(this);
        skipTextView.setLayoutParams(skipLayoutParams);
        List<String> imagePaths = new ArrayList<>();
        // Kept so that a tap on page n opens the ad at index n; imagePaths is built from it in the
        // same order.
        shownPicAds = adBeans;
        for (SplashADBean it : adBeans) {
            imagePaths.add(it.getPath());
        }
        // 轮播Adapter
        AdImagePagerAdapter adapter = new AdImagePagerAdapter(imagePaths);
        adViewPager.setAdapter(adapter);
        adViewPager.setOffscreenPageLimit(imagePaths.size());
        adViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int position) {
                // 设置小圆点
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first switch comes after the first page's hold; pageSwitchTask schedules each later
        // one. Handler() binds to the calling thread, which here is the main thread.
        new Handler().postDelayed(pageSwitchTask, holdTimes.get(0) * 1000);
    }

    /**
     * 轮播自动切换
     */
    public Runnable pageSwitchTask = new Runnable() {

        @Override
        public void run() {
            // With holds 3, 2 and 4, the pages change at 3 s and 5 s. A third switch at 9 s asks
            // for index 3, past the last page, so ViewPager stays on the last one; adIndex then
            // equals the size and nothing more is posted.
            adIndex++;
            // The task runs on the main looper, so runOnUiThread runs the switch immediately. The
            // null check covers a pager that has not been set.
            runOnUiThread(() -> {
                if (adViewPager == null) {
                    return;
                }
                adViewPager.setCurrentItem(adIndex);
            });
            if (adIndex < holdTimes.size()) {
                Handler handler = new Handler();
                handler.postDelayed(pageSwitchTask, holdTimes.get(adIndex) * 1000);
            }
        }
    };

    /**
     * 图片轮播适配器
     */
    public class AdImagePagerAdapter extends PagerAdapter {

        public List<String> imagePaths;

        public AdImagePagerAdapter(List<String> list) {
            this.imagePaths = list;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's object is its ImageView, so an identity check matches them.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(SplashActivity.this);
            // The view is added first because the container assigns default layout params on
            // addView; before that, getLayoutParams returns null.
            container.addView(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(params);
            String it = imagePaths.get(position);
            // Uses the cached file when one exists, and the path itself otherwise.
            loadImageWithCache(imageView, it);
            imageView.setOnClickListener((v) -> {
                onItemClick(position, v);
            });
            return imageView;
        }

        public final void onItemClick(final int position, View v) {
            SplashADBean adBean = shownPicAds.get(position);
            openAdLink(adBean);
        }
    }

    /**
     * 启动视频与站点信息都处理完成后加载广告
     */
    public void setAdProcessingNode(int node) {
        // The first caller only records its node. The second caller, whatever its value, loads the
        // ad. Site info passes 1 and the start video's end or error passes 2, so the ad waits for
        // both, in either order.
        if (adProcessingNode != 0) {
            loadSplashAd();
        } else {
            adProcessingNode = node;
        }
    }

    /**
     * 播放开屏视频
     */
    public final void showStartVideo() {
        // Replaces the content view with the start-video layout. handleAppAd or handlePzhAppAd
        // later calls setContentView again, which removes it.
        setContentView(R.layout.activity_splash);
        adViewStub = findViewById(R.id.view_stub);
        adViewStub.setLayoutResource(R.layout.layout_splash_start_video);
        View inflate = adViewStub.inflate();
        adVideoView = inflate.findViewById(R.id.player);
        adVideoView.setBackgroundColor(Color.TRANSPARENT);
        // Draws the video surface above the window content.
        adVideoView.setZOrderOnTop(true);
        adVideoView.setOnCompletionListener(mp -> onVideoCompletion(mp));
        adVideoView.setOnPreparedListener(mp -> onVideoPrepared(mp));
        adVideoView.setOnErrorListener((mp, what, extra) -> onVideoError(mp, what, extra));
        adVideoView.setVideoPath(ColorUtils.getStartVideoPath(this));
        adVideoView.start();
    }

    public final void onVideoCompletion(MediaPlayer mp) {
        setAdProcessingNode(2);
    }

    public final void onVideoPrepared(MediaPlayer mp) {
        mediaPlayer = mp;

        // 全屏居中裁剪适配
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // A video wider than the screen is scaled up until it fills the height. A 1920×1080 video
        // on a 1080×1920 screen gives a fitted height of 607 and a scale of about 3.16. Otherwise
        // the scale stays at 1.
        float videoRatio = (float) videoWidth / videoHeight;
        int realVideoHeight = (int) (screenWidth / videoRatio);
        float scale;
        if (videoRatio > ((float) screenWidth / screenHeight)) {
            scale = (float) screenHeight / realVideoHeight;
        } else {
            scale = (float) screenWidth / screenWidth;
        }
        adVideoView.setScaleX(scale);
        adVideoView.setScaleY(scale);

        // The start video plays with sound, unlike ad videos, which start muted.
        mp.setVolume(1, 1);
    }

    public final boolean onVideoError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so the completion listener is not also
        // called. Node 2 is still reported, so the ad flow goes on.
        adVideoView.stopPlayback();
        setAdProcessingNode(2);
        return true;
    }

    public final void onVideoPreparedWithLayout(RelativeLayout adVideoContainer, MediaPlayer mp) {
        mediaPlayer = mp;
        // Turns the container black once the first video frame renders.
        mp.setOnInfoListener(new VideoRenderStartListener(this, adVideoContainer));
        voiceControlView.setVisibility(View.VISIBLE);
        skipTextView.setVisibility(View.VISIBLE);
        // 广告视频默认静音
        mp.setVolume(0, 0);
        // One second is taken off because startCountDown adds it back, so a 15000 ms video gives a
        // 15000 ms timer whose label starts at 15.
        adDuration = mp.getDuration() - 1000;
        startCountDown();
    }

    public final boolean onVideoErrorSkip(MediaPlayer mp, int what, int extra) {
        // An unplayable ad video moves straight on. Returning true keeps VideoCompletionListener
        // from navigating a second time.
        adVideoView.stopPlayback();
        navigateAfterCheck();
        return true;
    }

    /**
     * 取消倒计时
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 跳转广告落地页
     */
    public final void openAdLink(SplashADBean adBean) {
        if (adBean == null) {
            return;
        }
        // 广告点击
        StatsReporter.getInstance().trackEvent(40000,
                0,
                adBean.getId());
        //点击曝光
        AdvertManager.getInstance().reportClick(adBean.getAdvertBean());

        String url = adBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The builder encodes the query value again. UTF-8 is always supported, so the catch
            // leaves the raw URL only in theory.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").authority("h5").appendQueryParameter("redirect_url", url);
        // The link reaches the main page as schemeUri, the same field a deep-link intent fills.
        schemeUri = builder.build().toString();
        navigateAfterCheck();
    }


    /**
     * 检测Activity是否运行
     */
    public static boolean isMainActivityRunning(Context context) {
        Class<?> mainActivity = NavigationHelper.getActivityClass("/main/main");
        if (mainActivity == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) gives at most the top task, so this is true only when that task's
        // base activity is the class routed at /main/main. On newer Android versions it lists only
        // the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            for (ActivityManager.RunningTaskInfo info : tasks) {
                if (TextUtils.equals(mainActivity.getName(), info.baseActivity.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断广告文件是否已缓存，未缓存时开始下载
     *
     * @param adBean 广告
     */
    public final boolean isImageCached(SplashADBean adBean) {
        // A null ad returns false without starting any download.
        if (adBean != null) {
            boolean isImageDownloaded = AdFileCache.isCached(adBean.getPath(), StoragePaths.getSplashCacheDir());
            if (isImageDownloaded) {
                return true;
            } else {
                AdFileCache.getInstance()
                        .download(adBean.getPath(), StoragePaths.getSplashCacheDir(), null);
            }
        }
        return false;
    }

    /**
     * 跳转下一页面
     */
    public final void navigateToNextPage() {
        // Once finishIfDuplicateH5 has finished the activity, every later trigger (timer, skip,
        // video end or delayed post) stops here.
        if (skipNavigation) {
            return;
        }
        LaunchTracker.getInstance().setLaunchStage(1);
        // The routes are checked in order: the guide on the first install of this version tag when
        // the guide is enabled, then the Mk service, then select-first, then the main page.
        if (!PrefUtils.getBoolean(this, "FIRST_INSTALL" + AppContextProvider.getVersionTag(this)) && AppThemeInstance.getInstance().isOpenGuide()) {
            ARouter.getInstance().build("/main/GuideActivity")
                    .withTransition(R.anim.fade_in, R.anim.fade_out)
                    .navigation(this, new SplashNavigationCallback(this));
        } else if (AppVariant.isMkApp() && ARouter.getInstance().navigation(MkService.class).shouldLaunch()) {
            ARouter.getInstance().navigation(MkService.class).launch(this);
            finish();
        } else if ((AppVariant.needsSelectFirst() || AppVariant.supportsSelectFirst()) && !PrefUtils.getBoolean(this, "FIRST_INSTALL" + AppContextProvider.getVersionTag(this))
                && !AppThemeInstance.getInstance().isInOpenMarket(this)) {
            // Stores the default home tab before the select page opens.
            PrefUtils.putInt(this, "selectFragmentType", AppFeatureConfig.getHomePageDefaultIndex());
            ARouter.getInstance().build("/main/SelectFirstActivity").navigation(this, new SplashNavigationCallback(this));
        } else {
            // The timer is stopped so that its onFinish cannot route a second time.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The QinLai navigation page is used only when no push, notification or link has to be
            // forwarded.
            if (AppVariant.isQinLai() && AppFeatureConfig.shouldSkipNavPage() && pushMessage == null && notifyMessage == null && TextUtils.isEmpty(schemeUri)) {
                ARouter.getInstance().build("/main/QinLaiNagivationActivity").navigation(this, new SplashNavigationCallback(this));
            } else {
                String path = "";
                // The elder preference picks an elder-edition main page, with a separate one for
                // the Jyqh variant.
                if (PrefUtils.getBoolean(this, "KEY_AGING_VERSION", false)) {
                    if (AppVariant.isJyqh()) {
                        path = "/main/JYQHElderEditionMainActivity";
                    } else {
                        path = "/main/ElderEditionMainActivity";
                    }
                } else {
                    path = "/main/main";
                }
                ARouter.getInstance().build(path)
                        .withString("PushMessage", pushMessage)
                        .withParcelable("NotifyMessage", notifyMessage)
                        .withString("schemeUri", schemeUri)
                        .withTransition(0, R.anim.fade_out)
                        .navigation(this, new SplashNavigationCallback(this));
            }
        }
    }

    public final AlphaAnimation createFadeInAnimation() {
        // A 300 ms fade from transparent; fillAfter keeps the view opaque once the fade ends.
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        fadeIn.setFillAfter(true);
        return fadeIn;
    }

    public final void navigateAfterCheck() {
        // Navigates at once when the top task's base is the main page. Otherwise it waits 100 ms
        // on the calling thread's looper.
        if (isMainActivityRunning(this)) {
            navigateToNextPage();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToNextPage();
                }
            }, 100);
        }
    }

    public final void loadImageWithCache(ImageView imageView, String path) {
        // Glide will not start a load for a destroyed activity, so late calls return early.
        if (isDestroyed() || isFinishing()) return;

        boolean isImageDownloaded = AdFileCache.isCached(path, StoragePaths.getSplashCacheDir());
        if (isImageDownloaded) {
            File file = new File(StoragePaths.getSplashCacheDir(), AdFileCache.getFileName(path));
            Glide.with(this).load(file).into(imageView);
        } else {
            Glide.with(this).load(path).into(imageView);
        }
    }

    /**
     * 通话页在后台且未处于画中画时重新打开
     */
    public final void navigateToCallActivity() {
        // Finds an open call activity. If it is not in picture-in-picture mode, it is brought up
        // in a new task. The first match ends the search either way.
        Class<?> callActivity = NavigationHelper.getActivityClass("/xiaoyu/XyCallActivity");
        if (callActivity != null && BaseApplication.instance() != null) {
            List<Activity> activities = BaseApplication.instance().getActivityList();
            if (activities != null && !activities.isEmpty()) {
                for (Activity activity : activities) {
                    if (TextUtils.equals(callActivity.getName(), activity.getClass().getName())) {
                        if (!activity.isInPictureInPictureMode()) {
                            ARouter.getInstance().build("/xiaoyu/XyCallActivity")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (RestartGuard.shouldSkip()) {
            return;
        }
        // The new intent replaces the old one, so the push and deep-link checks read its extras;
        // then the whole flow runs again.
        setIntent(intent);
        initAppFlow();
    }

    public boolean isStatusBarDark() {
        // A white theme asks for a dark status bar.
        return AppThemeInstance.getInstance().isWhiteTheme();
    }

    public void handleSiteInfo(RequestSiteInfoResult siteInfoResult) {
        // Site info is stored and applied before the bar colours are read from AppThemeInstance.
        // The theme image and channel icons are preloaded afterwards.
        SiteInfoHelper.saveSiteInfo(siteInfoResult);
        SiteInfoHelper.applySiteInfo(this, siteInfoResult);
        FeatureManager.getInstance().setStatusBarDark(isStatusBarDark());
        FeatureManager.getInstance().setNavigationBarDark(AppThemeInstance.getInstance().isNavigationBarDark());
        FeatureManager.getInstance().applyStatusBar(this.getWindow());
        FeatureManager.getInstance().applyNavigationBar(this.getWindow());

        AppTheme appTheme = AppThemeInstance.getInstance().getAppTheme();
        if (ThemeUtils.shouldPreloadHpb(appTheme)) {
            // 预加载主题图片
            Glide.with(AppContextProvider.getContext()).load(appTheme.getHpbUrl()).preload();
        }
        ChannelRepository.preloadChannelIcons();
    }
}
