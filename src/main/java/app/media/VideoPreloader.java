package app.media;

import android.text.TextUtils;

import app.common.AdFileCache;

/**
 * Downloads videos ahead of their showing (splash video ads), so they play from the device.
 */
public class VideoPreloader {

    /** Starts the download of url unless it is cached already; an empty url is ignored. */
    public static void preload(String url, PreloadConfig config) {
        if (TextUtils.isEmpty(url) || config == null) {
            return;
        }
        AdFileCache.getInstance().download(url, config.getCacheDir(), null);
    }
}
