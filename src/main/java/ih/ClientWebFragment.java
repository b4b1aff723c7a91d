package ih;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

/**
 * A client web app (a link carrying the client's "nory" parameter) embedded as a tab page.
 */
public class ClientWebFragment extends Fragment {
    private static final String ARG_URL = "url";
    private static final String ARG_SHOW_PROGRESS = "showProgress";
    private static final String ARG_CLOSE_ON_BACK = "closeOnBack";

    private WebView webView;

    /**
     * @param showProgress a loading bar runs along the top while a page loads (off for nory=1)
     * @param closeOnBack  back leaves the tab's page instead of going back in its history
     */
    public static ClientWebFragment newInstance(String url, boolean showProgress, boolean closeOnBack) {
        ClientWebFragment fragment = new ClientWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SHOW_PROGRESS, showProgress);
        args.putBoolean(ARG_CLOSE_ON_BACK, closeOnBack);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The colour behind the page's status bar: the link's "themeColor" parameter when it has one,
     * else the app's theme colour ("#RRGGBB").
     */
    public String getThemeColor() {
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            String color = Uri.parse(url).getQueryParameter("themeColor");
            if (!TextUtils.isEmpty(color)) {
                return color.startsWith("#") ? color : "#" + color;
            }
        }
        return AppThemeInstance.getInstance().getThemeColorHex();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progress = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final boolean showProgress = args.getBoolean(ARG_SHOW_PROGRESS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.setBackgroundColor(Color.WHITE);
        String url = args.getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return root;
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean onBackPressed() {
        boolean closeOnBack = getArguments() != null && getArguments().getBoolean(ARG_CLOSE_ON_BACK);
        if (!closeOnBack && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
