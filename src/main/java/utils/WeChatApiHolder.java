package utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Keeps the WeChat API object registered at start, for the screens that share or sign in later.
 */
public class WeChatApiHolder {

    private static final WeChatApiHolder INSTANCE = new WeChatApiHolder();

    private IWXAPI api;

    public static WeChatApiHolder getInstance() {
        return INSTANCE;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }
}
