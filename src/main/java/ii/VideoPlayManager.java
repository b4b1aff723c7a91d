package ii;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Playback of the videos inside news lists.
 */
public class VideoPlayManager {

    /** Stops and frees the list videos (their page went out of sight). */
    public static void releaseListVideos() {
        GSYVideoManager.releaseAllVideos();
    }
}
