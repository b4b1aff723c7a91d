/*
 * Runs the single video screen through its lifecycle with a local URL and checks that its player
 * follows it. After setup the player is playing and registered as the manager's current player. It
 * pauses and resumes with the activity. On back it first leaves fullscreen, then finishes with
 * playback stopped.
 */
package com.dravator.rmcb.work.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravator.rmcb.databinding.RmcbActivityVideoSingleBinding;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The single video screen: the player gets the URL and starts; pause/resume and back go to the manager. */
@RunWith(RobolectricTestRunner.class)
public class VideoSingleActivityTest {

    @Test
    public void playsTheUrlPausesWithTheScreenAndBackLeavesFullscreenFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSingleActivity.class)
                .putExtra("videoUrl", "http://localhost/v.mp4");
        ActivityController<VideoSingleActivity> controller =
                Robolectric.buildActivity(VideoSingleActivity.class, intent).setup();
        VideoSingleActivity screen = controller.get();
        // The player is reached through the activity's view binding, cast to this screen's binding
        // type.
        StandardGSYVideoPlayer player = ((RmcbActivityVideoSingleBinding) screen.viewBinding).player;
        assertTrue(player.isPlaying());
        assertSame(player, GSYVideoManager.instance().getPlayer());

        // Pausing the activity pauses the player; resuming starts it again.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        player.getFullscreenButton().performClick();
        assertNotNull(StandardGSYVideoPlayer.fullscreenPlayerOf(screen));
        // The first back only closes the fullscreen player; the screen stays and keeps playing.
        screen.onBackPressed();
        assertNull(StandardGSYVideoPlayer.fullscreenPlayerOf(screen));
        assertFalse(screen.isFinishing());
        assertTrue(player.isPlaying());

        // With no fullscreen player left, back finishes the screen and the player leaves its
        // playing state.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(player.isInPlayingState());
    }
}
