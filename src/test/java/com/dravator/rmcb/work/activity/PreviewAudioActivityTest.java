/*
 * Drives the audio preview screen through one playback under Robolectric. ShadowMediaPlayer is
 * given the file's duration, so no real decoding happens. The screen is started with a path and a
 * display name. The test then clicks play twice, releases the seek bar at a position and fires
 * completion, checking the player and the labels after each step through the activity's own
 * fields.
 */
package com.dravator.rmcb.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The audio preview: the file's name and length, play/pause, seeking, and the end of playback. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAudioActivityTest {

    @Test
    public void playsPausesSeeksAndShowsTheEndOfTheFile() throws Exception {
        // The file goes in the app cache directory so the path passed in the intent exists on
        // disk; its few bytes are never decoded, since the playback info comes from the shadow.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "interview.mp3");
        Files.write(file.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0});
        // Registers 90000 ms of duration and 0 ms of preparation delay for this exact path; the
        // data source must match the path the activity later sets, or the shadow has no info for
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(90000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewAudioActivity.class)
                .putExtra("FILE_PATH", file.getPath())
                .putExtra("FILE_NAME", "interview.mp3");
        ActivityController<PreviewAudioActivity> controller = Robolectric.buildActivity(PreviewAudioActivity.class, intent).setup();
        PreviewAudioActivity preview = controller.get();
        // Runs the main-looper tasks queued during setup, such as preparation callbacks, before
        // the labels are read.
        ShadowLooper.idleMainLooper();
        assertEquals("interview.mp3", preview.nameText.getText().toString());
        // 90000 ms is 90 s, shown as minutes and seconds: 1 minute 30 seconds gives 01:30.
        assertEquals("01:30", preview.durationText.getText().toString());
        assertEquals(90000, preview.seekBar.getMax());
        assertTrue(preview.seekBar.isEnabled());

        MediaPlayer player = preview.mediaPlayer;
        // Each click toggles: the first starts playback, the second pauses it.
        preview.playButton.performClick();
        assertTrue(player.isPlaying());
        preview.playButton.performClick();
        assertFalse(player.isPlaying());

        // the player seeks when the thumb is let go
        preview.seekBar.setProgress(30000);
        // setProgress alone delivers no touch callbacks, so the listener's release callback is
        // called directly; only then does the activity seek to the bar's 30000.
        shadowOf(preview.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(preview.seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(30000, player.getCurrentPosition());

        // at the end the time shows the whole length and the bar is full
        preview.playButton.performClick();
        // Playback is started again so completion comes from a playing state; the shadow then
        // fires the completion listener synchronously.
        shadowOf(player).invokeCompletionListener();
        assertTrue(preview.completed);
        assertEquals("01:30", preview.currentTimeText.getText().toString());
        assertEquals(90000, preview.seekBar.getProgress());
        // Tears the activity down and drains the looper, so work queued by pause, stop or destroy
        // runs inside this test.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
