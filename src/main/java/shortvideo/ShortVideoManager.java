package shortvideo;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

import sg.AppContextProvider;
import utils.CacheUtils;

/**
 * The small-video player's files and playback.
 */
public class ShortVideoManager {

    /** Whether the video that holds playback is shown full screen: a list hidden meanwhile keeps it playing. */
    public static boolean shouldKeepPlaying() {
        StandardGSYVideoPlayer player = GSYVideoManager.instance().getPlayer();
        return player != null && player.isIfCurrentIsFullscreen();
    }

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
