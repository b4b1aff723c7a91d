package com.dravator.basic.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.web.AppWebView;
import com.dravator.basic.dao.model.events.SlidingVerifyEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;

import app.util.TextZoomHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import utils.PrefUtils;

/**
 * A page that shows a web address in its layout's web view (id webView). The page's events
 * (loaded, error, progress, title, history) come to the hooks below; the page's script reaches
 * the app through {@link #jsBridge}, registered as "jsInterface".
 */
public abstract class BaseWebViewFragment extends BaseFragment2 {
    /** The text-size step the reader chose (1..4, see TextZoomHelper); 2 is the standard size. */
    public static final String KEY_FONT_SIZE = "KEY_WEB_FONT_SIZE";

    public AppWebView webView;
    public String mUrl;
    /** The share the page itself offers (set by its script), or null. */
    public ShareProvider mShareProvider;
    public final JsBridge jsBridge = new JsBridge();
    private boolean canGoBack;

    public interface ShareProvider {
        ShareInfo getShareInfo();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        AppWebView view = mRootView.findViewById(R.id.webView);
        if (view == null || view == webView) {
            return;
        }
        webView = view;
        webView.addJavascriptInterface(jsBridge, "jsInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.onPageFinished();
                onWebViewPageFinished(view, url);
                checkCanGoBack();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onPageError(errorCode);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseWebViewFragment.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                BaseWebViewFragment.this.onReceivedTitle(title);
            }
        });
    }

    private void checkCanGoBack() {
        if (webView != null && webView.canGoBack() != canGoBack) {
            canGoBack = !canGoBack;
            onCanGoBackChanged(canGoBack);
        }
    }

    /** Whether the address is an ordinary web page (it then takes the reader's text size). */
    public boolean isRegularUrl() {
        return true;
    }

    /** The query parameters of url (also those after a "#/path?"), decoded; a bare key maps to "". */
    public HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String part : url.substring(start + 1).split("[&?]")) {
            int hash = part.indexOf('#');
            if (hash >= 0) {
                part = part.substring(0, hash);
            }
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            params.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Back in the page's history, or the screen closes when there is none. */
    public void goBackUntilFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
    }

    /** Applies the reader's text size to an ordinary page. */
    public void initFontSize() {
        if (webView != null && isRegularUrl()) {
            TextZoomHelper.applyTextZoom(PrefUtils.getInt(mContext, KEY_FONT_SIZE, 2), webView, mContext);
        }
    }

    public void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /** A page failed to load (the web view's error code). */
    public void onPageError(int errorCode) {
    }

    public void onReceivedTitle(String title) {
    }

    public void onCanGoBackChanged(boolean canGoBack) {
    }

    public void onProgressChanged(int newProgress) {
    }

    public void onWebViewPageFinished(WebView view, String url) {
    }

    public void showShareButton(boolean show) {
    }

    /** Hides the title bar; immersive keeps its space for the page's own bar. */
    public void hideTitleBar(boolean immersive) {
    }

    public void hideProgressBar() {
    }

    public void hideLoadingView() {
    }

    /** The page's own navigation bar and capsule settings. */
    public void configNavigationCapsule(JSONObject config) {
    }

    /** Where the capsule is, in dp (width, height, top, right, bottom, left); empty without one. */
    public JSONObject getMenuButtonBoundingClientRect() {
        return new JSONObject();
    }

    /** The mini program the page belongs to, or null. */
    public Object getMiniProgramInfo() {
        return null;
    }

    /** Answers whether a share needs a poster. */
    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> callback) {
        callback.invoke(false);
    }

    public void jsBridgeSharePoster() {
    }

    public void jsBridgeSingleShare(ShareInfo shareInfo, SHARE_MEDIA media) {
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * What the page's script may call (window.jsInterface.NAME(...)). Script calls arrive off the
     * main thread; each one is handed to the page on the main thread.
     */
    public class JsBridge {
        private final Gson gson = new Gson();

        private void post(Runnable action) {
            if (mActivity != null) {
                mActivity.runOnUiThread(() -> {
                    if (webView != null) {
                        action.run();
                    }
                });
            }
        }

        /** The page's share: JSON of ShareInfo (shareUrl, shareTitle, shareSummary, sharePic). */
        @JavascriptInterface
        public void setShareInfo(String json) {
            ShareInfo info = gson.fromJson(json, ShareInfo.class);
            post(() -> mShareProvider = () -> info);
        }

        @JavascriptInterface
        public void showShareButton(boolean show) {
            post(() -> BaseWebViewFragment.this.showShareButton(show));
        }

        @JavascriptInterface
        public void hideTitleBar(boolean immersive) {
            post(() -> BaseWebViewFragment.this.hideTitleBar(immersive));
        }

        @JavascriptInterface
        public void hideProgressBar() {
            post(BaseWebViewFragment.this::hideProgressBar);
        }

        @JavascriptInterface
        public void hideLoadingView() {
            post(BaseWebViewFragment.this::hideLoadingView);
        }

        @JavascriptInterface
        public void closePage() {
            post(BaseWebViewFragment.this::finishActivity);
        }

        @JavascriptInterface
        public void configNavigationCapsule(String json) {
            try {
                JSONObject config = new JSONObject(json);
                post(() -> BaseWebViewFragment.this.configNavigationCapsule(config));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getMenuButtonBoundingClientRect() {
            return BaseWebViewFragment.this.getMenuButtonBoundingClientRect().toString();
        }

        @JavascriptInterface
        public String getMiniProgramInfo() {
            Object info = BaseWebViewFragment.this.getMiniProgramInfo();
            return info == null ? "" : gson.toJson(info);
        }

        /** Answers the script's function callback(true|false): whether a share needs a poster. */
        @JavascriptInterface
        public void shareNeedPoster(String callback) {
            post(() -> jsBridgeShareNeedPoster(need -> {
                if (webView != null && !TextUtils.isEmpty(callback)) {
                    webView.evaluateJavascript("javascript:" + callback + "(" + need + ")", null);
                }
                return Unit.INSTANCE;
            }));
        }

        @JavascriptInterface
        public void sharePoster() {
            post(BaseWebViewFragment.this::jsBridgeSharePoster);
        }

        /** The sliding-verification page passed: its verification id goes to whoever asked. */
        @JavascriptInterface
        public void slidingVerifySuccess(String id) {
            post(() -> EventBus.getDefault().post(new SlidingVerifyEvent(id)));
        }

        /** One share to one target (QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE). */
        @JavascriptInterface
        public void shareSingle(String json, String media) {
            ShareInfo info = gson.fromJson(json, ShareInfo.class);
            SHARE_MEDIA target;
            try {
                target = SHARE_MEDIA.valueOf(media);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
                return;
            }
            post(() -> jsBridgeSingleShare(info, target));
        }
    }
}
