package shortvideo;

import android.content.Context;

import java.io.File;

import sg.AppContextProvider;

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
        delete(new File(base, "short-video-cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
