package media;

import android.app.Activity;
import android.content.Context;

import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;

import sg.AppContextProvider;
import utils.CacheUtils;

/**
 * The app's players as a whole: the list video players (GSY), the list audio player and the video
 * cache folder ("video-cache" in the cache, as the cache proxy keeps it).
 */
public class VideoCacheManager {

    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    private ListAudioPlayer audioPlayer;

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized ListAudioPlayer getAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new ListAudioPlayer();
        }
        return audioPlayer;
    }

    /** Leaves a full-screen video; true when there was one (the back press is used up). */
    public static boolean onBackPressed(Activity activity) {
        return GSYVideoManager.backFromWindowFull(activity);
    }

    /** Stops and frees every video player. */
    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
    }

    /** Frees the video players and the audio player, for a screen that closes the app. */
    public static void clear() {
        GSYVideoManager.releaseAllVideos();
        synchronized (INSTANCE) {
            if (INSTANCE.audioPlayer != null) {
                INSTANCE.audioPlayer.release();
            }
            INSTANCE.audioPlayer = null;
        }
    }

    /** Frees every player, audio included, when the main screen is destroyed. */
    public static void destroy() {
        GSYVideoManager.releaseAllVideos();
        synchronized (INSTANCE) {
            if (INSTANCE.audioPlayer != null) {
                INSTANCE.audioPlayer.release();
                INSTANCE.audioPlayer = null;
            }
        }
    }

    /** Deletes the cached video files. */
    public static void clearCache() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return;
        }
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        CacheUtils.delete(new File(base, "video-cache"));
    }
}
