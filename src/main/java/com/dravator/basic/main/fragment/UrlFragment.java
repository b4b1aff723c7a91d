/*
 * Shows a web page inside a fragment, with its own title bar, a progress bar and an empty or error
 * view. The page is set up from a WebBean passed in the ARouter arguments. initBundle reads that
 * bean. initWidget binds the views. configureTitleBar picks the toolbar buttons from the bean type
 * and then applies the URL query parameters. loadInitialUrl then either loads the page or shows
 * the offline state. Mini-program pages replace the title bar with a MiniProgramNavBar. EventBus
 * events can reload the page, queue a URL for the next resume, or react to account cancellation.
 * Title sync is posted to TitleManager on resume and pause.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import account.AccountManager;

import api.CommentService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.NetWorkUtil;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.dravator.basic.core.widget.web.miniprogram.MiniProgramNavBar;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.CancellationEvent;
import com.dravator.basic.dao.model.events.LoadUrlEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.events.RefreshUrlEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.user.ReporterUploadParams;
import com.dravator.basic.dao.model.params.user.UploadTaskRateParam;
import com.dravator.basic.dao.model.response.user.TokenInfoBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.activity.NewsActivity;
import com.dravator.basic.main.guide.UrlActivity;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.config.IntegralManager;
import app.config.LifecycleBinder;

import datarun.DataRunListener;
import statistics.NewsStatisticsTracker;

import dialog.NoticeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.FontManager;
import app.util.KeyboardHelper;
import app.util.NavigationHelper;
import helper.ShareManager;
import app.util.StatisticsDispatcher;
import app.util.StatusBarUtils;
import helper.TitleManager;
import app.util.UrlChecker;
import app.util.UrlParamUtils;

import java.util.HashMap;

import live.LiveUrlChecker;

import helper.LocationHelper;

import miniprogram.MiniProgramUrlChecker;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import router.NavCallback;

import span.ClickableLinkSpan;

import storage.KeyValueStore;

import sg.AppContextProvider;
import app.util.ClickUtils;
import utils.PrefUtils;
import util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@Route(path = "/main/UrlFragment")
public class UrlFragment extends BaseWebViewFragment {

    /**
     * View fields are bound again on every view creation by bindViews, so they point at the
     * current view tree only after initWidget has run.
     */
    public RelativeLayout container;
    public ImageButton leftBtn;
    public TextView titleTv;
    public ImageButton rightBtn;
    public TextView rightTv;
    public ProgressBar progressBar;
    public FrameLayout topTitleLayout;
    public ImageButton shareBtn;
    public LinearLayout rightLayout;
    public LinearLayout rightLayoutCapsule;
    public View rightLineCapsule;
    public ImageView rightBtnCapsule;
    public ImageView shareBtnCapsule;
    public FrameLayout videoLayout;
    public EmptyLayout emptyView;
    /**
     * Bean read from the fragment arguments in initBundle. Most methods dereference it, and
     * applyUrlParams and removeUrlParam rewrite its URL before the first load.
     */
    public WebBean webBean;
    /**
     * Set from the "getHtmlTitle" argument. When true, each page title the WebView reports
     * replaces the toolbar title and the mini-program bar title.
     */
    public boolean useHtmlTitle;
    /**
     * URL queued by a LoadUrlEvent. onResume loads it only when the user is logged in with a valid
     * token, then clears it.
     */
    public String pendingUrl;
    /**
     * Guards the one-time part of initWidget. onDestroyView resets it so that a recreated view is
     * set up again.
     */
    public boolean widgetInitialized;
    /**
     * Floating back button over the page, created by addBackLinkButton. It stays null unless the
     * URL or the SHOW_LEFT_BACK flag asks for it.
     */
    public ImageView backLinkView;
    /**
     * Read from the initBundle bundle. It only takes effect when the bean URL is non-empty and
     * does not contain the "-ykb" marker checked in initWidget.
     */
    public boolean showLeftBack;

    /**
     * Decides once, at construction, whether the right side uses the capsule layout or the plain
     * buttons. Every show or hide helper branches on it.
     */
    public boolean showCapsule = AppFeatureConfig.isTopNavRightCapsuleShown();

    /**
     * The four mini-program flags start false. URL parameters in applyUrlParams set them first,
     * and configNavigationCapsule can overwrite them. They are passed to every setCapsuleStyle
     * call.
     */
    public boolean hideMiniCapsule;

    public boolean hideMiniShare;
    public boolean hideMiniClose;

    public boolean disableMiniShare;

    /**
     * Set by the "hgWebShareTitle" URL parameter. It replaces the WebView title in the fallback
     * share path of onToolbarClick.
     */
    public String customShareTitle;

    /**
     * Set by the "xhWebShareImage" URL parameter. No share path in this class reads it.
     */
    public String customShareImage;

    /**
     * 隐私弹窗
     */
    public NoticeDialog privacyDialog;

    /**
     * Current mini-program bar. setupMiniProgramNav replaces it, first detaching the old bar from
     * its parent.
     */
    public MiniProgramNavBar miniProgramNavBar;

    /**
     * Callback invoked on every page finish in onWebViewPageFinished. It is set through
     * setOnLoadFinished.
     */
    public Function0<Unit> onLoadFinished;

    /**
     * Set by syncTitle when the bean has no title. A later HTML title then triggers another sync
     * from onReceivedTitle.
     */
    public boolean titleSyncPending;

    /**
     * Kept so that onDestroyView can unregister the same listener instance from
     * NewsStatisticsTracker.
     */
    public DataRunListener dataRunListener;

    /**
     * Share data merged in by updateShareData. When present it takes priority over WebView-derived
     * data in the fallback share path.
     */
    public ShareInfo customShareInfo;

    /**
     * Last non-empty HTML title, stored only when the bean itself has no title. syncTitle uses it
     * as the fallback.
     */
    public String htmlTitle = "";

    /**
     * URL of the last page that finished loading, recorded at the end of onWebViewPageFinished.
     */
    public String finishedUrl = "";

    /**
     * Listener handed to ShareManager before each share from this fragment. Only a successful
     * result matters here.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // Only the two WEIXIN targets notify the page. Any other target, error or cancel does
            // nothing.
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // Calls the page's shareSuccessCallback function. The returned value is ignored.
                webView.evaluateJavascript("javascript:shareSuccessCallback()", value -> {
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
        }
    };

    /**
     * Builds the fragment through the ARouter route, so the bean arrives as the "web_bean"
     * argument that initBundle reads.
     */
    public static UrlFragment newInstance(WebBean webBean) {
        return (UrlFragment) ARouter.getInstance().build("/main/UrlFragment").withParcelable("web_bean", webBean).navigation();
    }

    /**
     * Same as the one-argument form, plus the "getHtmlTitle" flag that initBundle stores in
     * useHtmlTitle.
     */
    public static UrlFragment newInstance(WebBean webBean, boolean getHtmlTitle) {
        return (UrlFragment) ARouter.getInstance().build("/main/UrlFragment").withParcelable("web_bean", webBean).withBoolean("getHtmlTitle", getHtmlTitle).navigation();
    }

    /**
     * Binds views and wires all six toolbar buttons to the shared onToolbarClick dispatcher, which
     * branches on the view id. Calling updateRightLayout here means the plain or capsule right
     * side is picked before any show or hide call touches it.
     */
    private void bindViews(View view) {
        container = view.findViewById(R.id.container);
        leftBtn = view.findViewById(R.id.left_btn);
        titleTv = view.findViewById(R.id.title_tv);
        rightBtn = view.findViewById(R.id.right_btn);
        rightTv = view.findViewById(R.id.right_tv);
        progressBar = view.findViewById(R.id.progress_bar);
        topTitleLayout = view.findViewById(R.id.ll_top_title);
        shareBtn = view.findViewById(R.id.share_btn);
        rightLayout = view.findViewById(R.id.right_layout);
        rightLayoutCapsule = view.findViewById(R.id.right_layout_capsule);
        rightLineCapsule = view.findViewById(R.id.right_line_capsule);
        shareBtnCapsule = view.findViewById(R.id.share_btn_capsule);
        rightBtnCapsule = view.findViewById(R.id.right_btn_capsule);
        videoLayout = view.findViewById(R.id.fl_video);
        rightBtn.setOnClickListener(clicked -> onToolbarClick(clicked));
        rightTv.setOnClickListener(clicked -> onToolbarClick(clicked));
        leftBtn.setOnClickListener(clicked -> onToolbarClick(clicked));
        shareBtn.setOnClickListener(clicked -> onToolbarClick(clicked));
        shareBtnCapsule.setOnClickListener(clicked -> onToolbarClick(clicked));
        rightBtnCapsule.setOnClickListener(clicked -> onToolbarClick(clicked));
        updateRightLayout();
    }

    @Override
    public boolean isRegularUrl() {
        // True only when a URL exists and does not contain the live marker string. Live pages are
        // treated as non-regular.
        return webBean != null && webBean.getUrl() != null && !webBean.getUrl().contains("MediaConvergenceXinhua-LIVE");
    }

    /**
     * Reports a task action to the server. On success it posts a RefreshEvent on the main thread.
     * The subscription is tied to the host lifecycle through LifecycleBinder. Errors are only
     * printed.
     */
    public final void uploadTaskRate(int actionType, String articleId) {
        UploadTaskRateParam uploadTaskRateParam = new UploadTaskRateParam();
        uploadTaskRateParam.setActionType(actionType);
        uploadTaskRateParam.setContentId(articleId);
        RetrofitManager.getInstance().createService(CommentService.class).uploadTaskRate(uploadTaskRateParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(mContext))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean isTitleEmpty() {
        // True when there is no bean or the bean title is empty. In that case the HTML title
        // becomes the title source.
        return webBean == null || TextUtils.isEmpty(webBean.getTitle());
    }

    @Override
    public void onPageError(int ec) {
        super.onPageError(ec);
        // Only codes -2 and -6 hide the WebView and show error type 1, the same state used when
        // there is no network. Other codes are left to the base class.
        if (ec == -2 || ec == -6) {
            webView.setVisibility(View.GONE);
            emptyView.setErrorType(1);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        if (useHtmlTitle) {
            // A detached fragment skips the toolbar update but still falls through to the
            // htmlTitle handling below.
            if (getActivity() == null)
                return;
            titleTv.setText(title);
            if (miniProgramNavBar != null) {
                miniProgramNavBar.setTitle(title);
            }
        }
        // Example: with an empty bean title and page title "Home", htmlTitle becomes "Home". If an
        // earlier syncTitle left titleSyncPending set, the title is pushed now, always with
        // hide=true.
        if (isTitleEmpty() && !TextUtils.isEmpty(title)) {
            htmlTitle = title;
            if (titleSyncPending) {
                syncTitle(true);
            }
        }
    }

    @Override
    public void onCanGoBackChanged(boolean canGoBack) {
        super.onCanGoBackChanged(canGoBack);
        // The floating back button and the mini-program bar's back button track WebView history.
        // Both are shown only while there is a page to go back to.
        if (backLinkView != null) {
            backLinkView.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
        }
        if (miniProgramNavBar != null) {
            miniProgramNavBar.setBackVisibility(canGoBack ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds the floating back button at most once, 16 dp from the left and 20 dp above the
     * container bottom. It starts GONE, and onCanGoBackChanged reveals it.
     */
    public void addBackLinkButton() {
        if (backLinkView != null) return;
        backLinkView = new ImageView(mContext);
        backLinkView.setImageResource(R.drawable.ic_back_link_channel);
        backLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history left, the button hides itself instead of leaving the page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (backLinkView != null) {
                        backLinkView.setVisibility(View.GONE);
                    }
                }

            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = SizeUtils.dp2px(16.0F);
        int bottom = SizeUtils.dp2px(20.0F);
        lp.setMargins(left, 0, 0, bottom);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        container.addView(backLinkView, lp);
        backLinkView.setVisibility(View.GONE);
    }

    /**
     * Reads the URL's query parameters and adjusts the chrome. It runs from configureTitleBar,
     * before loadInitialUrl, so any rewrite of webBean's URL here changes the first URL that is
     * loaded. An empty URL does nothing.
     */
    public void applyUrlParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Live URLs drop the share button and progress bar. Those that also contain "-LIVE"
            // get a black background and a 220 dp animated loading image in error state 24, which
            // onWebViewPageFinished hides 2 s after the page finishes.
            if (LiveUrlChecker.INSTANCE.isLiveUrl(url)) {
                hideShareButton();
                progressBar.setVisibility(View.GONE);
                if (url.contains("-LIVE")) {
                    webView.setBackgroundColor(Color.BLACK);
                    emptyView.setBackgroundColor(Color.BLACK);
                    ImageView img = emptyView.getImg();
                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                    layoutParams.width = SizeUtils.dp2px(220.0F);
                    img.setLayoutParams(layoutParams);
                    Glide.with(mContext).asGif().load(R.drawable.client_loading_new_live).into(img);
                    emptyView.setErrorType(24);
                }
            }
            // Mini-program URLs hide the normal title bar. setupMiniProgramNav runs when the
            // WebView reports the mini-program page start, and it builds the replacement bar.
            if (MiniProgramUrlChecker.INSTANCE.isMiniProgramUrl(url)) {
                topTitleLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                emptyView.setErrorType(4);
                webView.setMiniProgramPageStartListener(new Function1<AppBean, Unit>() {
                    @Override
                    public Unit invoke(AppBean appBean) {
                        setupMiniProgramNav(appBean);
                        return null;
                    }
                });
            }
            // Keys come from a HashMap, so their order is unspecified. When two keys touch the
            // same view, for example hideTopView and gaze_control both setting title bar
            // visibility, whichever is processed last wins.
            HashMap<String, String> hashMap = getUrlParams(url);
            for (String key : hashMap.keySet()) {
                String value = hashMap.get(key);
                //隐藏app顶部标题
                if (TextUtils.equals(key, "hideTopView")) {
                    if (value != null) {
                        value = value.trim();
                    }
                    // Value "1", after trimming, hides the bar. Any other value, including an
                    // empty one, shows it.
                    if ("1".equals(value)) {
                        hideTitleBar(false);
                        // For one fixed mall address on variants with the shop top view, the
                        // loaded URL is rewritten so the page itself gets hideTopView=0 while the
                        // app bar stays hidden.
                        if (AppVariant.isShopTopViewEnabled() && url.contains("https://mall.retail-site.example/h5/index?unshow_tab=-1")) {
                            webBean.setUrl(url.replace("hideTopView=1", "hideTopView=0"));
                        }
                    } else {
                        showTitleBar();
                    }
                    //支持状态栏
                    if (url.contains("showStatusBar=1") || (!AppVariant.isStatusBarParamCaseSensitive() && url.contains("showstatusbar=1"))) {
                        StatusBarUtils.applyStatusBarPadding(mContext, container);
                    }

                    if (url.contains("statusBarStyle")) {
                        // Style 2 selects the light status bar. Any other statusBarStyle value
                        // selects the dark one.
                        if (url.contains("statusBarStyle=2")) {
                            StatusBarUtils.setLightStatusBar(getActivity());
                        } else {
                            StatusBarUtils.setDarkStatusBar(getActivity());
                        }
                    }
                } else if (TextUtils.equals(key, "showOutlinkMenu")) {
                    //是否显示菜单
                    if (!TextUtils.equals("1", value)) {
                        hideShareButton();
                    }
                } else if (AppVariant.isGazeControlEnabled() && TextUtils.equals(key, "gaze_control")) {
                    applyGazeControl(value);
                } else if (TextUtils.equals(key, "showXHBack")) {
                    //是否显示返回
                    if (TextUtils.equals("1", value)) {
                        addBackLinkButton();
                    } else {
                        // Clearing the field does not remove a button that was already added. It
                        // only lets a later addBackLinkButton create a new one.
                        backLinkView = null;
                    }
                    // This and the two share keys below are stripped from the loaded URL, when
                    // cleanup is enabled, so the page never receives them.
                    removeUrlParam(key);
                } else if (TextUtils.equals(key, "hgWebShareTitle")) {
                    if (!TextUtils.isEmpty(value)) {
                        customShareTitle = value;
                    }
                    removeUrlParam(key);
                } else if (TextUtils.equals(key, "xhWebShareImage")) {
                    if (!TextUtils.isEmpty(value)) {
                        customShareImage = value;
                    }
                    removeUrlParam(key);
                } else if (TextUtils.equals(key, "hideCloseButton")) {
                    if (TextUtils.equals("1", value)) {
                        hideCloseButton();
                    }
                } else if (TextUtils.equals(key, "hideProgressBar")) {
                    if (TextUtils.equals("1", value)) {
                        hideProgressBar();
                    }
                } else if (TextUtils.equals(key, "show_attention")) {
                    //隐私通知
                    if (TextUtils.equals("1", value)) {
                        // The privacy notice is shown at most once per exact URL.
                        // showPrivacyStatement records agreement under a key built from the URL.
                        showPrivacyStatement(url);
                    }
                } else if (TextUtils.equals(key, "hideMiniCapsule")) {
                    // A value other than "1" sets the flag back to false, so the last occurrence
                    // of the key decides.
                    hideMiniCapsule = TextUtils.equals("1", value);
                } else if (TextUtils.equals(key, "hideMiniClose")) {
                    hideMiniClose = TextUtils.equals("1", value);
                } else if (TextUtils.equals(key, "hideMiniShare")) {
                    hideMiniShare = TextUtils.equals("1", value);
                } else if (TextUtils.equals(key, "disableMiniShare")) {
                    disableMiniShare = TextUtils.equals("1", value);
                }
            }
        }
    }

    /**
     * Runs only on variants with reporter upload or the restricted variant. It sends the push
     * client id, the current coordinates and, when present, the login token. Responses are ignored
     * and errors printed.
     */
    public final void uploadReporterInfo() {
        if (AppVariant.isReporterUploadEnabled() || AppVariant.isRestrictedVariant()) {
            ReporterUploadParams params = new ReporterUploadParams();
            params.setDeviceToken(PushManager.getInstance().getClientid(mContext));
            LocationHelper locationHelper = LocationHelper.getInstance();
            params.setLatitude(String.valueOf(locationHelper.getLatitude()));
            params.setLongitude(String.valueOf(locationHelper.getLongitude()));
            TokenInfoBean tokenInfoBean = AccountManager.getInstance().getUserInfo().getTokenInfo();
            if (tokenInfoBean != null) {
                params.setToken(tokenInfoBean.getToken());
            }

            Observable observable = RetrofitManager.getInstance()
                    .createService(CommentService.class).reporterUpload(params.getMap());
            // The restricted variant adds address and lessee id and then switches to the lessee
            // endpoint. getMap is taken again, so the added fields are included. The first
            // observable is then never subscribed.
            if (AppVariant.isRestrictedVariant()) {
                params.setAddress(locationHelper.getAddress());
                params.setLesseeId(AppThemeInstance.getInstance().getLesseeId());
                observable = RetrofitManager.getInstance().createService(CommentService.class).reporterUploadLessee(params.getMap());
            }
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new Observer<CommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonResponse response) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    /**
     * Central click handler for the toolbar, the capsule buttons and the mini-program share view.
     * It branches on the view id.
     */
    public final void onToolbarClick(View v) {
        int resId = v.getId();
        if (resId == R.id.right_btn || resId == R.id.right_btn_capsule) {
            // Both close buttons finish the host activity directly, bypassing finishActivity and
            // its MainActivity check.
            mActivity.finish();
        } else if (resId == R.id.left_btn) {
            goBackUntilFinish();
        } else if (resId == R.id.share_btn || resId == R.id.rightMore || resId == R.id.share_btn_capsule) {
            // Share sources are tried in order: the gaze-control share provider, page-supplied
            // parameters for URLs that AppFeatureConfig marks, and finally data built in this
            // class.
            if (AppVariant.isGazeControlEnabled() && mShareProvider != null && mShareProvider.getShareInfo() != null) {
                ShareManager.getInstance().share(mActivity, mShareProvider.getShareInfo(), false);
            } else if (AppFeatureConfig.containsShareWebPageInfo(webBean.getUrl())) {
                //获取分享数据
                if (mActivity != null) {
                    // Asks the page's getShareParams function for a JSON string. The callback may
                    // arrive off the UI thread, so the share is posted to it. An empty result or
                    // malformed JSON shares nothing.
                    webView.evaluateJavascript("javascript:getShareParams()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            //注意此处为 JavaScript 的返回结果
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(value)) {
                                        try {
                                            //shareLink 分享链接	，shareTitle 分享标题，description 描述， shareImage 分享图片
                                            JSONObject jsonObject = new JSONObject(value);
                                            String shareLink = jsonObject.optString("shareLink");
                                            String shareTitle = jsonObject.optString("shareTitle");
                                            String description = jsonObject.optString("description");
                                            String shareImage = jsonObject.optString("shareImage");
                                            ShareInfo shareInfo = new ShareInfo();
                                            shareInfo.setShareUrl(shareLink);
                                            shareInfo.setShareTitle(shareTitle);
                                            shareInfo.setShareSummary(description);
                                            shareInfo.setSharePic(shareImage);
                                            ShareManager.getInstance().setShareListener(shareListener);
                                            ShareManager.getInstance().share(mActivity, shareInfo, false);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            } else if (webBean != null && mActivity != null) {
                String title;
                ShareInfo shareInfo = new ShareInfo();
                // Without custom share info the URL comes from resolveShareUrl. A custom title
                // wins. Otherwise the WebView title is used unless it is empty or appears inside
                // the URL, and then the bean title is used.
                if (customShareInfo == null) {
                    String webViewUrl = resolveShareUrl();
                    shareInfo.setShareUrl(webViewUrl);
                    if (TextUtils.isEmpty(customShareTitle)) {
                        title = webView.getTitle();
                        if (TextUtils.isEmpty(title)
                                || webViewUrl.contains(title)) {
                            title = webBean.getTitle();
                        }
                        shareInfo.setShareTitle(title);
                    } else {
                        shareInfo.setShareTitle(customShareTitle);
                    }
                } else {
                    // The stored object itself is shared, so filling in a missing URL from the
                    // bean also changes customShareInfo.
                    shareInfo = customShareInfo;
                    if (TextUtils.isEmpty(shareInfo.getShareUrl())) {
                        shareInfo.setShareUrl(webBean.getUrl());
                    }
                }
                ShareManager.getInstance().setShareListener(shareListener);
                ShareManager.getInstance().share(mActivity, shareInfo, false);
            }
        } else if (v.getId() == R.id.right_tv) {
            //不同意隐私协议
            showPrivacyDialog(mContext);
        }
    }

    /**
     * Removes one query parameter from the bean URL, only when the variant enables cleanup, then
     * tidies the separators. Example: "page?&a=1" becomes "page?a=1", and "page?" becomes "page".
     */
    public final void removeUrlParam(String key) {
        if (webBean == null || !AppVariant.isUrlParamCleanupEnabled()) return;
        String url = webBean.getUrl();
        url = UrlParamUtils.removeParam(url, key);
        // The check requires a position above 0, so a URL that starts with "?&" is not tidied.
        if (url.indexOf("?&") > 0) {
            url = url.replace("?&", "?");
        }
        if (url.indexOf("?") == (url.length() - 1)) {
            url = url.substring(0, url.length() - 1);
        }
        webBean.setUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancellation(CancellationEvent event) {
        if (event != null) {
            uploadReporterInfo();
            AccountManager.getInstance().setUserInfo(null);
            webView.postDelayed(this::navigateToMain, 1000L);
        }
    }

    @Override
    public void configNavigationCapsule(JSONObject configJSON) {
        super.configNavigationCapsule(configJSON);
        if (miniProgramNavBar == null) {
            return;
        }
        //将小程序胶囊导航栏从父布局中移除
        ViewGroup viewParent = (ViewGroup) miniProgramNavBar.getParent();
        // Detaching first allows the bar to be added to either the title layout or the container
        // below. Android refuses to add a view that still has a parent.
        if (viewParent != null) {
            viewParent.removeView(miniProgramNavBar);
        }
        // Capsule flags from the JSON overwrite the URL-derived ones only when capsuleStyle is
        // present. Absent keys read as "" and therefore count as false.
        if (configJSON.has("capsuleStyle")) {
            hideMiniCapsule = TextUtils.equals("1", configJSON.optString("hideMiniCapsule"));
            hideMiniClose = TextUtils.equals("1", configJSON.optString("hideMiniClose"));
            hideMiniShare = TextUtils.equals("1", configJSON.optString("hideMiniShare"));
            disableMiniShare = TextUtils.equals("1", configJSON.optString("disableMiniShare"));
            miniProgramNavBar.setCapsuleStyle(configJSON.optInt("capsuleStyle"), hideMiniCapsule, hideMiniClose, hideMiniShare, disableMiniShare);
        }
        if (configJSON.has("showNav") && configJSON.optInt("showNav") == 1) {
            int bgColor = 0;
            try {
                // A missing or invalid color leaves bgColor at 0, and the background is left
                // unchanged. A fully transparent black parses to 0 and is skipped as well.
                bgColor = Color.parseColor(configJSON.optString("bgColor"));
            } catch (Exception e) {
            }
            if (bgColor != 0) {
                topTitleLayout.setBackgroundColor(bgColor);
            }
            // An unmeasured bar reports height 0, so neither status-bar adjustment applies before
            // layout. A bar taller than SizeUtils.dp2px(44.0F) gets a margin here; one exactly that tall
            // gets padding in the else branch.
            if (miniProgramNavBar.getHeight() > SizeUtils.dp2px(44.0F)) {
                StatusBarUtils.applyStatusBarMargin(mContext, miniProgramNavBar);
            }
            topTitleLayout.addView(miniProgramNavBar);
            topTitleLayout.setVisibility(View.VISIBLE);
        } else {
            // Without showNav=1 the bar overlays the top of the container, and the normal title
            // layout stays hidden.
            topTitleLayout.setVisibility(View.GONE);
            if (miniProgramNavBar.getHeight() == SizeUtils.dp2px(44.0F)) {
                StatusBarUtils.applyStatusBarPadding(mContext, miniProgramNavBar);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(miniProgramNavBar, lp);
        }

    }

    /**
     * Sends the bean title to TitleManager. With no bean title it marks the sync as pending and
     * uses htmlTitle if one has arrived. If none has, nothing is sent until onReceivedTitle
     * supplies it.
     */
    public final void syncTitle(boolean hide) {
        if (webBean != null && !TextUtils.isEmpty(webBean.getTitle())) {
            String titleParam = webBean.getTitle();
            TitleManager.getInstance().updateTitle(titleParam, hide);
        } else {
            titleSyncPending = true;
            String titleParam = htmlTitle;
            if (!TextUtils.isEmpty(titleParam)) {
                TitleManager.getInstance().updateTitle(titleParam, hide);
            }
        }
    }

    /**
     * Prefers the bean's original URL over its current one. postTitleSync uses this as the lookup
     * key for TitleManager. Returns null without a bean.
     */
    public final String currentUrl() {
        if (webBean == null) {
            return null;
        }
        return TextUtils.isEmpty(webBean.getOriginalUrl()) ? webBean.getUrl() : webBean.getOriginalUrl();
    }

    /**
     * Uses the WebView's current URL, falling back to the bean URL. A live URL that starts with
     * the marker string gets that prefix replaced by a fixed live page address, so shared links
     * are real web addresses.
     */
    public final String resolveShareUrl() {
        String webViewUrl = webView.getUrl();
        if (TextUtils.isEmpty(webViewUrl)) {
            webViewUrl = webBean.getUrl();
        }
        if (LiveUrlChecker.INSTANCE.isLiveUrl(webViewUrl) && webViewUrl.startsWith("MediaConvergenceXinhua-LIVE")) {
            webViewUrl = webViewUrl.replace(
                    "MediaConvergenceXinhua-LIVE",
                    "https://app.news-portal.example/statics/live-h5/index.html");
        }
        return webViewUrl;
    }

    @Override
    public void finishActivity() {
        // Inside MainActivity the request is ignored, so closing this page never closes the main
        // screen.
        if (!(mActivity instanceof MainActivity)) {
            super.finishActivity();
        }
    }

    /**
     * Builds a fresh mini-program bar for each reported mini-program page. Back, home and share
     * actions are wired to this fragment. Does nothing without an AppBean or a context.
     */
    public final void setupMiniProgramNav(AppBean appBean) {
        if (appBean == null || mContext == null) {
            return;
        }
        if (miniProgramNavBar != null && miniProgramNavBar.getParent() != null) {
            ((ViewGroup) miniProgramNavBar.getParent()).removeView(miniProgramNavBar);
        }
        miniProgramNavBar = new MiniProgramNavBar(mContext);
        miniProgramNavBar.setBackClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                goBackUntilFinish();
                return null;
            }
        });
        miniProgramNavBar.setHomeClickListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String url) {
                // History is cleared before loading the home URL, so back navigation does not
                // return into the previous mini-program pages.
                webView.clearHistory();
                webView.loadUrl(url);
                return null;
            }
        });
        miniProgramNavBar.setAppBean(appBean);
        // Share data from the bar is merged into customShareInfo before any share click can read
        // it.
        updateShareData(miniProgramNavBar.getShareInfo());
        miniProgramNavBar.setShareClickListener(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onToolbarClick(view);
                return null;
            }
        });

        // The style uses the flags currently held, which come from URL parameters unless
        // configNavigationCapsule changed them.
        miniProgramNavBar.setCapsuleStyle(appBean.getCapsuleStyle(), hideMiniCapsule, hideMiniClose, hideMiniShare, disableMiniShare);
        if (appBean.getShowNav() == 1) {
            int bgColor = 0;
            try {
                bgColor = Color.parseColor(appBean.getBgColor());
            } catch (Exception e) {
            }
            if (bgColor != 0) {
                topTitleLayout.setBackgroundColor(bgColor);
            }
            // Removing all children keeps a single bar in the title layout when mini-program pages
            // are entered repeatedly.
            topTitleLayout.removeAllViews();
            topTitleLayout.addView(miniProgramNavBar);
            topTitleLayout.setVisibility(View.VISIBLE);
        } else {
            // Without showNav=1 the bar overlays the container top and is padded below the status
            // bar. The title layout keeps the visibility applyUrlParams gave it.
            StatusBarUtils.applyStatusBarPadding(mContext, miniProgramNavBar);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(miniProgramNavBar, lp);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_url;
    }

    @Override
    public JSONObject getMenuButtonBoundingClientRect() {
        if (miniProgramNavBar != null) {
            View rightContainer = miniProgramNavBar.getRightContainer();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("width", SizeUtils.px2dp(rightContainer.getWidth()));
                jsonObject.put("height", SizeUtils.px2dp(rightContainer.getHeight()));
                jsonObject.put("top", SizeUtils.px2dp(rightContainer.getTop() + StatusBarUtils.getStatusBarHeight(mContext)));
                jsonObject.put("right", SizeUtils.px2dp(rightContainer.getRight()));
                jsonObject.put("bottom", SizeUtils.px2dp(rightContainer.getBottom() + StatusBarUtils.getStatusBarHeight(mContext)));
                jsonObject.put("left", SizeUtils.px2dp(rightContainer.getLeft()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        return super.getMenuButtonBoundingClientRect();
    }

    @Override
    public Object getMiniProgramInfo() {
        // Null unless a mini-program bar has been built.
        return miniProgramNavBar != null ? miniProgramNavBar.getAppBean() : null;
    }

    /**
     * In capsule mode the divider line is hidden with the close button. hideShareButton hides the
     * same line.
     */
    public final void hideCloseButton() {
        if (showCapsule) {
            rightBtnCapsule.setVisibility(View.GONE);
            rightLineCapsule.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgressBar() {
        super.hideProgressBar();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideTitleBar(boolean immersiveBar) {
        super.hideTitleBar(immersiveBar);
        topTitleLayout.setVisibility(immersiveBar ? View.VISIBLE : View.GONE);
    }

    public final void hideShareButton() {
        if (showCapsule) {
            shareBtnCapsule.setVisibility(View.GONE);
            rightLineCapsule.setVisibility(View.GONE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        showLeftBack = bundle.getBoolean("SHOW_LEFT_BACK", false);
        webBean = getArguments().getParcelable("web_bean");
        useHtmlTitle = getArguments().getBoolean("getHtmlTitle");
        mUrl = webBean.getUrl();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Views are rebound on every call because the view tree may be new. The remaining setup
        // runs once per view lifetime.
        bindViews(mRootView);
        if (widgetInitialized) {
            return;
        }
        widgetInitialized = true;
        webView = mRootView.findViewById(R.id.webView);
        emptyView = mRootView.findViewById(R.id.empty_view);
        // Tapping the empty view retries the load. Offline it keeps the error state. Online it
        // shows the WebView, puts the empty view in error type 4 and reloads the bean URL.
        emptyView.setOnLayoutClickListener(view -> {
            if (webView == null || TextUtils.isEmpty(webBean.getUrl())) {
                return;
            }
            if (NetWorkUtil.getNetWorkType(mActivity) == NetWorkUtil.NetType.NONE) {
                webView.setVisibility(View.GONE);
                emptyView.setErrorType(1);
                progressBar.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                emptyView.setErrorType(4);
                removeJsInterfaceIfNeeded();
                webView.loadWebUrl(webBean.getUrl(), true);
            }
        });

        if (showLeftBack && webBean != null && !TextUtils.isEmpty(webBean.getUrl()) && !webBean.getUrl().contains("MediaConvergenceXinhua-ykb")) {
            addBackLinkButton();
        }
        // The title bar is configured before the load, so URL-driven rewrites of the bean URL are
        // already in place.
        configureTitleBar();
        int resId = AppThemeInstance.getInstance().isBlueTheme() ? R.drawable.layer_web_color_progressbar_blue : R.drawable.layer_web_color_progressbar_red;
        progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, resId));

        initFontSize();
        loadInitialUrl();
        if (mActivity instanceof UrlActivity || mActivity instanceof NewsActivity) {
            KeyboardHelper.adjustForActivity(mActivity);
        }
        // Only the data-run page registers a tracker listener. Its events reach
        // handleDataRunEvent.
        if (webBean != null && webBean.getUrl() != null && webBean.getUrl().contains("https://www.news-portal.example/h5/data-run/index.html#/")) {
            dataRunListener = (code, articleId) -> handleDataRunEvent(code, articleId);
            NewsStatisticsTracker.getInstance().addDataRunListener(dataRunListener);
        }
    }


    /**
     * Sets toolbar buttons by bean type. Unlisted types keep only the padded title layout, with
     * the back button INVISIBLE so its space is kept. URL parameters are applied last so that they
     * override these defaults.
     */
    public void configureTitleBar() {
        StatusBarUtils.applyStatusBarPadding(mContext, topTitleLayout);
        leftBtn.setVisibility(View.INVISIBLE);
        leftBtn.setImageResource(R.drawable.ic_back_black);
        switch (webBean.getType()) {
            case 1:
                leftBtn.setVisibility(View.VISIBLE);
                hideCloseButton();
                break;
            case 4:
            case 20:
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setImageResource(R.drawable.icon_close_black);
                rightBtn.setVisibility(View.VISIBLE);
                shareBtn.setVisibility(View.VISIBLE);
                break;
            case 18:
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setImageResource(R.drawable.icon_close_black);
                rightBtn.setVisibility(View.VISIBLE);
                hideShareButton();
                break;
            // Types 3, 19 and 21 hide the title layout entirely.
            case 3:
            case 19:
            case 21:
                topTitleLayout.setVisibility(View.GONE);
                break;
            // Type 13 shows the text button in place of the close icon and widens the title to 320
            // dp.
            case 13:
                leftBtn.setVisibility(View.VISIBLE);
                rightTv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = titleTv.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(320.0F);
                titleTv.setLayoutParams(layoutParams);
                hideShareButton();
                break;
            case 14:
                leftBtn.setVisibility(View.GONE);
                hideCloseButton();
                hideShareButton();
                break;
        }
        if (!TextUtils.isEmpty(webBean.getTitle())) {
            titleTv.setText(webBean.getTitle());
            titleTv.setVisibility(View.VISIBLE);
            // These two fixed titles never show a share button.
            if (TextUtils.equals(webBean.getTitle(), "安全中心") || TextUtils.equals(webBean.getTitle(), "积分排行")) {
                hideShareButton();
            }
        }
        applyUrlParams(webBean.getUrl());
    }

    @Override
    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> function1) {
        // Always answers that no poster is needed, without asking the page.
        function1.invoke(false);
    }

    @Override
    public void jsBridgeSharePoster() {
        super.jsBridgeSharePoster();
    }

    @Override
    public void jsBridgeSingleShare(ShareInfo shareInfo, SHARE_MEDIA shareMedia) {
        super.jsBridgeSingleShare(shareInfo, shareMedia);
        // The single-target share goes through ShareManager with this fragment's listener, so a
        // WEIXIN success still calls back into the page.
        ShareManager.getInstance().setShareListener(shareListener);
        ShareManager.getInstance().shareSingle(mActivity, shareInfo, shareMedia);
    }

    public final void navigateToMain() {
        // Posts a LoginSuccessEvent with null and opens the main route with the cancellation flag.
        // It is called 1 s after a cancellation event.
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        ARouter.getInstance().build("/main/main")
                .withBoolean("cancellation", true)
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation(mActivity, new NavCallback(mActivity));
    }

    /**
     * 重新设置链接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewUrl(LoadUrlEvent refreshEvent) {
        // Only queues the URL. onResume loads it after checking the login state.
        if (refreshEvent != null) {
            pendingUrl = refreshEvent.getUrl();
        }
    }


    /**
     * Maps data-run event codes to task action types: "20002" is 1, "A0021" is 2, "A0022" is 4 and
     * "A0023" is 3. Other codes are ignored.
     */
    public final void handleDataRunEvent(String eventCode, String articleId) {
        switch (eventCode) {
            case "20002":
                uploadTaskRate(1, articleId);
                break;
            case "A0021":
                uploadTaskRate(2, articleId);
                break;
            case "A0022":
                uploadTaskRate(4, articleId);
                break;
            case "A0023":
                uploadTaskRate(3, articleId);
                break;
            default:
                break;
        }
    }

    /**
     * Restarts at the splash route with the advert skipped. It runs 300 ms after privacy consent
     * is withdrawn.
     */
    public final void navigateToSplash() {
        ARouter.getInstance().build("/main/SplashActivity")
                .withTransition(0, com.dravator.basic.core.R.anim.fade_out)
                .withBoolean("KEY_SKIP_ADVERT", true)
                .navigation(getContext(), new NavCallback(getContext()));
    }


    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the share listener when the fragment is destroyed.
        shareListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Allows the one-time widget setup to run again for the next view.
        widgetInitialized = false;
        // dataRunListener is unregistered, but the field is kept.
        if (dataRunListener != null) {
            NewsStatisticsTracker.getInstance().removeDataRunListener(dataRunListener);
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // Becoming visible syncs the title with hide=true, and pausing uses hide=false. Both go
        // through the 100 ms delayed lookup.
        postTitleSync(true);
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        postTitleSync(false);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress is tracked only online and while the bar is visible. Once a value of 100 hides
        // it, later progress calls leave it hidden.
        if (NetWorkUtil.getNetWorkType(mActivity) != NetWorkUtil.NetType.NONE && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(newProgress);
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the given bean's URL. It is ignored for a null bean or an empty URL.
     */
    public void onRefresh(WebBean webBean) {
        if (webBean != null && !TextUtils.isEmpty(webBean.getUrl())) {
            webView.loadWebUrl(webBean.getUrl(), true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Text zoom is reset to 100 on every resume.
        setDefaultTextZoom();
        // pendingUrl comes from LoadUrlEvent. Without a login or a valid token, the login screen
        // opens and the URL is kept, so a later resume tries again. It is cleared once loaded.
        if (!TextUtils.isEmpty(pendingUrl) && webView != null) {
            if (!AccountManager.getInstance().isLogin()) {
                NavigationHelper.toLogin(mActivity);
                return;
            }
            if (!AccountManager.getInstance().isTokenValid()) {
                NavigationHelper.toLogin(mActivity);
                return;
            }
            webView.loadUrl(pendingUrl);
            pendingUrl = null;
        }
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        postTitleSync(true);
    }

    /**
     * Injects the font CSS, runs the load-finished callback, then clears the loading views. The
     * empty view's state decides how it is hidden.
     */
    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        FontManager.getInstance().injectFontCss(view);
        if (onLoadFinished != null) {
            onLoadFinished.invoke();
        }
        progressBar.setVisibility(View.GONE);
        if (NetWorkUtil.getNetWorkType(mActivity) != NetWorkUtil.NetType.NONE) {
            // State 24, the live loading animation, is hidden 2 s later if still visible. State
            // 25, the white cover, is hidden at once. Any other state is simply hidden. Offline,
            // the empty view keeps its error state.
            if (emptyView.getErrorState() == 24) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyView.getVisibility() == View.VISIBLE) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }, 2000L);
            } else if (emptyView.getErrorState() == 25) {
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (mActivity instanceof UrlActivity) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        finishedUrl = url;
    }

    public final void onPrivacyAgreed(Context context, DialogInterface dialog, int which) {
        // The key carries the version tag: the same flag SplashActivity checks for the consent.
        PrefUtils.putBoolean(context, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(context), false);
        dialog.dismiss();
        new Handler(Looper.getMainLooper()).postDelayed(
                this::navigateToSplash, 300L);
    }


    /**
     * With an empty URL, a toast is shown and the activity is closed unless it is MainActivity.
     * Offline, the error view is shown. Otherwise the URL is loaded.
     */
    public void loadInitialUrl() {
        String initialUrl = webBean.getUrl();
        if (TextUtils.isEmpty(initialUrl)) {
            ToastUtils.show(R.string.url_empty);
            if (!(mActivity instanceof MainActivity)) {
                mActivity.finish();
            }
        } else {
            if (NetWorkUtil.getNetWorkType(mActivity) == NetWorkUtil.NetType.NONE) {
                webView.setVisibility(View.GONE);
                emptyView.setErrorType(1);
                progressBar.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                removeJsInterfaceIfNeeded();
                webView.loadWebUrl(initialUrl, true);
                // On the coins site group, a white state-25 cover hides the page until it
                // finishes. Mini-program URLs, type 21 and an already visible empty view are
                // excluded.
                if (AppFeatureConfig.isCoinsSiteGroup() && !MiniProgramUrlChecker.INSTANCE.isMiniProgramUrl(initialUrl) && webBean.getType() != 21
                        && emptyView.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.GONE);
                    emptyView.setErrorType(25);
                    emptyView.setBackgroundColor(Color.WHITE);
                }
                // Newspaper pages are counted as article reads. Logged-in users also trigger the
                // read_newspaper analytics event.
                if (initialUrl.contains("https://paper.press-site.example/daily/h5") || initialUrl.contains("bhrbbaozhi=1")) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("id", "beihaidubaozhi");
                    maps.put("title", webBean.getTitle());
                    maps.put("url", initialUrl);
                    maps.put("channel_name", "读报纸");
                    StatisticsDispatcher.getInstance().trackArticleRead(maps);
                    if (AccountManager.getInstance().isLogin()) {

                        IntegralManager.sendAnalyticsEvent("read_newspaper", null);
                    }
                }
            }
        }
    }

    /**
     * After 100 ms, the current URL is used to look up stored title info. If none is found, or
     * there is no URL, it falls back to syncTitle with the same hide flag.
     */
    public void postTitleSync(boolean hide) {
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String title = currentUrl();
                if (!TextUtils.isEmpty(title)) {
                    TitleManager.getInstance().queryTitle(title, titleInfo -> {
                        if (titleInfo == null) {
                            syncTitle(hide);
                        } else {
                            TitleManager.getInstance().updateTitleWithInfo(titleInfo, hide);
                        }
                    });
                } else {
                    syncTitle(hide);
                }
            }
        }, 100L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RefreshEvent refreshEvent) {
        // Reloads only when the event names this fragment instance.
        if (refreshEvent != null && refreshEvent.getFragment() == this) {
            webView.reload();
        }
    }

    /**
     * Runs before each load. URLs containing the fixed map-link host lose the "jsInterface"
     * bridge.
     */
    public final void removeJsInterfaceIfNeeded() {
        if (webBean != null && !TextUtils.isEmpty(webBean.getUrl()) && webBean.getUrl().contains("t1.a-map.link")) {
            webView.removeJavascriptInterface("jsInterface");
        }
    }


    /**
     * 加载完成
     */
    public void setOnLoadFinished(Function0<Unit> function0) {
        // Replaces any earlier callback. It fires on every page finish, not only the first.
        onLoadFinished = function0;
    }


    @Override
    public void showShareButton(boolean hasRight) {
        // The base handling runs first, then the plain or capsule share views follow hasRight.
        super.showShareButton(hasRight);
        if (hasRight) {
            showShareButtons();
        } else {
            hideShareButton();
        }
    }

    /**
     * gaze_control 参数：第1位控制分享按钮，第2位控制标题栏，第3位控制状态栏样式
     */
    public final void applyGazeControl(String gazeStr) {
        try {
            if (TextUtils.isEmpty(gazeStr)) return;
            int shareStyleLength = 1;
            // Example: "102" shows share because the first digit is not "0". It shows the title
            // bar because the second digit is not "2". The third digit "2" gives a transparent
            // status bar with light mode. Characters beyond the string are never read.
            String isHideShare = String.valueOf(gazeStr.charAt(0));
            showShareButton(!isHideShare.equals("0"));
            if (gazeStr.length() > shareStyleLength) {
                String isHideTitle = String.valueOf(gazeStr.charAt(1));
                if (isHideTitle.equals("2")) {
                    hideTitleBar(false);
                } else {
                    showTitleBar();
                }
            }
            if (gazeStr.length() > 2) {
                String barStyle = String.valueOf(gazeStr.charAt(2));
                if (barStyle.equals("2")) {
                    // Style 3 is also transparent but not light. Any other third digit gives
                    // colour -1 with light mode.
                    BarUtils.setStatusBarColor(requireActivity(), 0);
                    BarUtils.setStatusBarLightMode(requireActivity(), true);
                } else if (barStyle.equals("3")) {
                    BarUtils.setStatusBarColor(requireActivity(), 0);
                    BarUtils.setStatusBarLightMode(requireActivity(), false);
                } else {
                    BarUtils.setStatusBarColor(requireActivity(), -1);
                    BarUtils.setStatusBarLightMode(requireActivity(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the plain and capsule right layouts is visible, chosen by showCapsule.
     */
    public final void updateRightLayout() {
        if (showCapsule) {
            rightLayout.setVisibility(View.GONE);
            rightLayoutCapsule.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
            rightLayoutCapsule.setVisibility(View.GONE);
        }
    }

    public void updateShareData(ShareInfo shareInfo) {
        // The first call keeps the passed object itself. Later calls copy its fields into the
        // stored one. Mini-program icon and introduction are copied only for type 55.
        if (customShareInfo == null) {
            customShareInfo = shareInfo;
        } else {
            customShareInfo.sharePic = shareInfo.sharePic;
            customShareInfo.shareTitle = shareInfo.shareTitle;
            customShareInfo.shareSummary = shareInfo.shareSummary;
            customShareInfo.shareUrl = shareInfo.shareUrl;
            if (shareInfo.type == 55) {
                customShareInfo.miniIcon = shareInfo.miniIcon;
                customShareInfo.miniIntroduction = shareInfo.miniIntroduction;
            }
        }
    }

    /**
     * Withdrawal confirmation, which cannot be dismissed by back or outside taps. Cancel only
     * closes it, and confirm runs onPrivacyAgreed.
     */
    public final void showPrivacyDialog(Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.disagree_privacy_agreement_tip)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> onPrivacyAgreed(context, dialog, which))
                .show();
    }

    public final void showShareButtons() {
        if (showCapsule) {
            shareBtnCapsule.setVisibility(View.VISIBLE);
            rightLineCapsule.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
        }
    }

    public final void showTitleBar() {
        topTitleLayout.setVisibility(View.VISIBLE);
    }

    public final void showPrivacyStatement(String url) {
        // One flag per exact URL. After agreement the notice never shows again for that URL, and
        // disagreeing closes the page.
        String key = "openPage-" + url;
        if (!new KeyValueStore().getBoolean(key, false)) {
            // The message takes the app name as its only format argument.
            String content = String.format("\u4fe1\u606f\u5171\u4eab\uff1a\u5f53\u60a8\u4f7f\u7528\u670d\u52a1\u677f\u5757\u91cc\u9762\u7684\u7b2c\u4e09\u65b9\u94fe\u63a5\u65f6\uff0c%sapp\u4ec5\u63d0\u4f9b\u7b2c\u4e09\u65b9\u670d\u52a1\u529f\u80fd\uff0c\u4e0d\u4f1a\u6536\u96c6\u60a8\u7684\u76f8\u5173\u4fe1\u606f\uff0c\u4f46\u4e0d\u6392\u9664\u7b2c\u4e09\u65b9\u670d\u52a1\u94fe\u63a5\u5b58\u5728\u6536\u96c6\u4e2a\u4eba\u4fe1\u606f\u7684\u884c\u4e3a\uff0c\u60a8\u53ef\u4ee5\u62d2\u7edd\u8bbf\u95ee\u3002 \u8be6\u89c1\u300a\u9690\u79c1\u653f\u7b56\u300b\u3002",
                    getString(R.string.app_name));
            privacyDialog = new NoticeDialog.Builder(mActivity)
                    .setTitle("温馨提示")
                    .setMessage(content)
                    .setPositiveButton("同意")
                    .setCallback(new NoticeDialog.Callback() {
                        @Override
                        public void onAgree() {
                            new KeyValueStore().putBoolean(key, true);
                        }

                        @Override
                        public void onDisagree() {
                            finishActivity();
                        }

                        @Override
                        public void onLinkClick(String url) {
                        }
                    })
                    .setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            TextView tv = privacyDialog.getMessageView();
                            SpannableString spannableString = new SpannableString(content);
                            // The link span starts one character before the last match of the
                            // phrase and ends one character after it, covering six characters.
                            int end = content.lastIndexOf("隐私政策");
                            spannableString.setSpan(new ClickableLinkSpan(mContext, view -> onPrivacyLinkClick(view)),
                                    end - 1, end + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv.setText(spannableString);
                            tv.setMovementMethod(LinkMovementMethod.getInstance());
                            tv.setHighlightColor(Color.TRANSPARENT);
                        }
                    })
                    .create();

            privacyDialog.show();
        }
    }

    /**
     * Repeated fast taps are ignored. Reachability of the primary address decides which privacy
     * page openPrivacyPage opens.
     */
    private void onPrivacyLinkClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        String privacyProtectionUrl = "https://app.news-portal.example/html/privacyStatement.html";
        UrlChecker.checkUrl(privacyProtectionUrl, reachable -> openPrivacyPage(reachable));
    }

    public final void setDefaultTextZoom() {
        webView.getSettings().setTextZoom(100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNewUrl(RefreshUrlEvent refreshUrlEvent) {
        if (refreshUrlEvent != null && refreshUrlEvent.getFragment() == this) {
            webBean.setUrl(refreshUrlEvent.getUrl());
            onRefresh(webBean);
        }
    }

    private void openPrivacyPage(boolean reachable) {
        // The primary address is used when reachable. Otherwise the fallback address with a site
        // id is used. The page opens as a type-13 bean with its title taken from the HTML.
        String privacyProtectionUrl = reachable ?
                "https://app.news-portal.example/html/privacyStatement.html" :
                "https://www.news-portal.example/html/privacyStatement.html?siteId=YOUR_SITE_ID";
        ARouter.getInstance()
                .build("/main/url")
                .withParcelable("web_bean", new WebBean(13, null, privacyProtectionUrl))
                .withBoolean("getHtmlTitle", true)
                .withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                .navigation(UrlFragment.this.getContext());
    }

}
