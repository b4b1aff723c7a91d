package shortvideo;

import android.content.Context;

import java.io.File;

import sg.AppContextProvider;
import utils.CacheUtils;

/**
 * The small-video player's files.
 */
public class ShortVideoManager {

    /** Deletes the small-video player's cached files. */
    public static void clearCache() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return;
        }
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        CacheUtils.delete(new File(base, "short-video-cache"));
    }
}
