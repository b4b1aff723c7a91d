// Stand-in for GSYVideoPlayer's GSYVideoManager: only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Knows the one player that holds playback (at most one plays at a time) and its tag. */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer player;
    private String playTag = "";

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Tag of the player that holds playback ("" when none). */
    public String getPlayTag() {
        return playTag;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Called by a player that takes playback (null: none holds it); a different player still playing is ended. */
    public void setPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = this.player;
        this.player = player;
        playTag = player == null || player.getPlayTag() == null ? "" : player.getPlayTag();
        if (previous != null && previous != player && !previous.isFullscreenCopyOf(player)
                && previous.isInPlayingState()) {
            previous.onCompletion();
        }
    }

    public StandardGSYVideoPlayer getPlayer() {
        return player;
    }

    public static void onPause() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoResume();
        }
    }

    /** Ends playback of the player that holds it. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer current = INSTANCE.player;
        INSTANCE.player = null;
        INSTANCE.playTag = "";
        if (current != null) {
            current.onCompletion();
        }
    }

    /** Leaves a fullscreen player shown in context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = StandardGSYVideoPlayer.fullscreenPlayerOf(context);
        if (full == null) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }

    /** Whether a fullscreen player is shown in activity. */
    public static boolean isFullState(Activity activity) {
        return StandardGSYVideoPlayer.fullscreenPlayerOf(activity) != null;
    }
}
