package com.dravator.basic.dao.utils.videopreload;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The app's one video cache proxy, which the players ask for the address to play a video from.
 */
public class HttpProxyCacheUtils {

    private static HttpProxyCacheServer proxy;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
