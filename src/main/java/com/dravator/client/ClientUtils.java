package com.dravator.client;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Recognises the links of client web apps (embedded by ClientWebFragment): http(s) links that
 * carry the client's "nory" parameter.
 */
public class ClientUtils {

    public static boolean isClientUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return url.contains("?nory=") || url.contains("&nory=");
    }
}
