// Stand-in for the Umeng share SDK's PlatformConfig: only the members this app calls.
package com.umeng.socialize;

/** No share target exists here, so the keys of the share platforms are not used. */
public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}
