/*
 * Shows the page of the WebBean argument in a WebView, optionally under a title bar built by
 * addTitleBar. The bar first shows the bean's title and switches to the page's own title once the
 * page reports one. onBackPressed walks the page's history, and the bar's arrow tries it before
 * falling back to the activity. The WebView is kept in a field so onDestroyView can destroy it.
 */
package com.dravator.basic.main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.others.WebBean;

/**
 * A web page shown as a tab or channel page (arguments: "web_bean", and optionally "index" of
 * the footer, "getHtmlTitle" to show the page's own title in a bar above it, "SHOW_LEFT_BACK" for
 * a back button in that bar, "channel").
 */
@Route(path = "/main/LinkChannelFragment")
public class UrlChannelFragment extends Fragment {
    private WebView webView;

    /**
     * Puts the bean and the footer index into the arguments that onCreateView reads; this class
     * never reads index.
     */
    public static UrlChannelFragment newInstance(WebBean webBean, int index) {
        UrlChannelFragment fragment = new UrlChannelFragment();
        Bundle args = new Bundle();
        args.putParcelable("web_bean", webBean);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing bundle becomes an empty one, so lookups give null and false. With no bean the
        // page stays blank.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        WebBean webBean = args.getParcelable("web_bean");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Null when getHtmlTitle is unset; then neither the bean's title nor the page's title is
        // written anywhere.
        final TextView titleView = args.getBoolean("getHtmlTitle") ? addTitleBar(root, args.getBoolean("SHOW_LEFT_BACK")) : null;
        if (titleView != null && webBean != null) {
            titleView.setText(webBean.getTitle());
        }
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links open inside this view rather than leaving it.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the bean's title is not blanked out.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Nothing is loaded for an empty URL.
        if (webBean != null && !TextUtils.isEmpty(webBean.getUrl())) {
            webView.loadUrl(webBean.getUrl());
        }
        return root;
    }

    private TextView addTitleBar(LinearLayout root, boolean showBack) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(root.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels: at density 2.0 this is 24 px.
        int padding = (int) (12 * density);
        bar.setPadding(padding, 0, padding, 0);
        if (showBack) {
            TextView back = new TextView(root.getContext());
            back.setText("<");
            back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            back.setTextColor(Color.BLACK);
            back.setPadding(0, 0, padding, 0);
            back.setOnClickListener(v -> {
                // Web history comes first. A press goes back one page while there is one, and only
                // leaves the screen when there is none.
                if (!onBackPressed() && getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
            bar.addView(back);
        }
        TextView title = new TextView(root.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        // A long title stays on one line and is cut with an ellipsis at the end.
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 lets the title fill the rest of the bar after the arrow.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        return title;
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Frees the WebView when the view is torn down. Setting the field to null makes
            // onBackPressed report false from then on.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
