/*
 * Parses a mini-program address once, in fromUrl, into fields that only have getters: the part
 * before "#/" gives the code and home page, and the query after it gives the display settings.
 */
package com.dravator.basic.core.widget.web.miniprogram;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A mini program as its page address names it: "App-CODE#/path?name=..&icon=..&capsuleStyle=..
 * &showNav=1&bgColor=%23RRGGBB".
 */
public class AppBean {
    private String appCode;
    private String name;
    private String icon;
    private String homeUrl;
    private int capsuleStyle;
    private int showNav;
    private String bgColor;

    public static AppBean fromUrl(String url) {
        AppBean bean = new AppBean();
        int hash = url.indexOf("#/");
        // Requires url to start with the four-character "App-" prefix and to contain "#/"; without
        // "#/", indexOf returns -1 and substring throws. For example, "App-news#/list?name=N"
        // gives code news and homeUrl "App-news#/".
        bean.appCode = url.substring("App-".length(), hash);
        bean.homeUrl = url.substring(0, hash) + "#/";
        int query = url.indexOf('?', hash);
        // The query is placed on a hierarchical URI so Uri's query lookup and percent-decoding
        // apply, and %23 comes back as #. With no ? every parameter reads null.
        Uri uri = Uri.parse("app://x/" + (query < 0 ? "" : url.substring(query)));
        bean.name = uri.getQueryParameter("name");
        bean.icon = uri.getQueryParameter("icon");
        bean.bgColor = uri.getQueryParameter("bgColor");
        bean.capsuleStyle = toInt(uri.getQueryParameter("capsuleStyle"));
        bean.showNav = toInt(uri.getQueryParameter("showNav"));
        return bean;
    }

    private static int toInt(String value) {
        try {
            // Null, empty and non-numeric values all become 0, so a missing showNav reads as 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getAppCode() {
        return appCode;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /** The mini program's first page. */
    public String getHomeUrl() {
        return homeUrl;
    }

    public int getCapsuleStyle() {
        return capsuleStyle;
    }

    public int getShowNav() {
        return showNav;
    }

    public String getBgColor() {
        return bgColor;
    }
}
