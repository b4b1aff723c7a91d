package di;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * State of the video player in use.
 */
public class PlayerStatus {

    /** Whether the current video plays full screen (so it must not be stopped with its list). */
    public static boolean isFullScreen() {
        StandardGSYVideoPlayer player = GSYVideoManager.instance().getPlayer();
        return player != null && player.isIfCurrentIsFullscreen();
    }
}
