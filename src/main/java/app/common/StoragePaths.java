package app.common;

import android.content.Context;

import java.io.File;

import sg.AppContextProvider;

/**
 * Folders the app keeps its downloaded files in.
 */
public class StoragePaths {

    /**
     * Where splash ad pictures and videos are cached: "splash" in the app's external cache (the
     * internal cache when there is no external storage). Created when missing.
     */
    public static String getSplashCacheDir() {
        Context context = AppContextProvider.getContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "splash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
