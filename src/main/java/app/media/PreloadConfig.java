package app.media;

import app.common.StoragePaths;

/**
 * Where a preloaded video is kept.
 */
public class PreloadConfig {

    private final String cacheDir;

    private PreloadConfig(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** Whole videos into the splash cache, where the splash plays its video ads from. */
    public static PreloadConfig getDefault() {
        return new PreloadConfig(StoragePaths.getSplashCacheDir());
    }

    String getCacheDir() {
        return cacheDir;
    }
}
