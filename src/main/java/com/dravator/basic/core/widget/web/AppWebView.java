package com.dravator.basic.core.widget.web;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import miniprogram.MiniProgramUrlChecker;

/**
 * The app's web view (Tencent's X5 web view; without the X5 core it runs the system web view).
 * Scripts and DOM storage are on. {@link #loadWebUrl(String, boolean)} can start a fresh history;
 * a mini-program page that starts is reported to the listener with its app.
 */
public class AppWebView extends WebView {
    private Function1<AppBean, Unit> miniProgramPageStartListener;
    private boolean clearHistoryOnFinish;

    public AppWebView(Context context) {
        this(context, null);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Loads url; with clearHistory the pages before it are dropped from the history once it has
     * loaded, so back leaves the page instead of returning to them.
     */
    public void loadWebUrl(String url, boolean clearHistory) {
        clearHistoryOnFinish = clearHistory;
        loadUrl(url);
    }

    public void setMiniProgramPageStartListener(Function1<AppBean, Unit> listener) {
        miniProgramPageStartListener = listener;
    }

    /** Called by the page's client when a page starts loading. */
    public void onPageStarted(String url) {
        if (miniProgramPageStartListener != null && MiniProgramUrlChecker.INSTANCE.isMiniProgramUrl(url)) {
            miniProgramPageStartListener.invoke(AppBean.fromUrl(url));
        }
    }

    /** Called by the page's client when a page has loaded. */
    public void onPageFinished() {
        if (clearHistoryOnFinish) {
            clearHistoryOnFinish = false;
            clearHistory();
        }
    }
}
