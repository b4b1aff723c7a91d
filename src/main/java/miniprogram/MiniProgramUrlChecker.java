package miniprogram;

import android.text.TextUtils;

/**
 * Tells the in-app mini-program addresses: "App-CODE#/path[?params]" (the mini program CODE at
 * the page path).
 */
public class MiniProgramUrlChecker {
    public static final MiniProgramUrlChecker INSTANCE = new MiniProgramUrlChecker();

    private static final String PREFIX = "App-";

    public boolean isMiniProgramUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(PREFIX) && url.indexOf("#/") > PREFIX.length();
    }
}
