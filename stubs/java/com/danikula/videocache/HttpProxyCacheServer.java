// Stand-in for AndroidVideoCache's HttpProxyCacheServer: only the members this app calls.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Video URLs for the player. No local caching proxy runs here: a video already in the cache
 * folder (named by the MD5 of its URL) is given as a file URI when allowed, any other URL as it is.
 */
public class HttpProxyCacheServer {

    private final File cacheDir;

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cacheDir = new File(base, "video-cache");
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File cached = new File(cacheDir, md5(url));
        if (allowCachedFileUri && cached.isFile()) {
            return Uri.fromFile(cached).toString();
        }
        return url;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
