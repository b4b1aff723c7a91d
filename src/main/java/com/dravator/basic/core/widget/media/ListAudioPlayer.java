package com.dravator.basic.core.widget.media;

import android.media.MediaPlayer;

/**
 * The one audio player of the news lists (audio items play here, one at a time).
 */
public class ListAudioPlayer {

    private MediaPlayer mediaPlayer;

    /** Stops playback and frees the player; the next play creates a new one. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
