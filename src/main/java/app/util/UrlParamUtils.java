package app.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and removes key=value parameters in URLs and in settings strings such as a channel
 * description ("showlogo?s=1&w=62&h=32").
 */
public class UrlParamUtils {

    /**
     * The values of the given keys found in text. Pairs are separated by '?', '&', ',' or ';'; a
     * key that does not occur is absent from the map.
     */
    public static Map<String, String> parseParams(String text, String... keys) {
        Map<String, String> values = new HashMap<>();
        if (TextUtils.isEmpty(text) || keys == null) {
            return values;
        }
        for (String pair : text.split("[?&,;]|(?<!=)#")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            for (String wanted : keys) {
                if (key.equals(wanted)) {
                    values.put(key, pair.substring(eq + 1).trim());
                }
            }
        }
        return values;
    }

    /** The key's value as an int; defValue when it is absent or not a number. */
    public static int getInt(Map<String, String> values, String key, int defValue) {
        if (values == null) {
            return defValue;
        }
        String value = values.get(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** url without every occurrence of the query parameter key (the fragment is kept). */
    public static String removeParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        int queryStart = url.indexOf('?');
        if (queryStart < 0) {
            return url;
        }
        int fragmentStart = url.indexOf('#', queryStart);
        String query = fragmentStart < 0 ? url.substring(queryStart + 1) : url.substring(queryStart + 1, fragmentStart);
        String fragment = fragmentStart < 0 ? "" : url.substring(fragmentStart);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(key)) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append('&');
            }
            kept.append(pair);
        }
        String base = url.substring(0, queryStart);
        return (kept.length() == 0 ? base : base + "?" + kept) + fragment;
    }
}
