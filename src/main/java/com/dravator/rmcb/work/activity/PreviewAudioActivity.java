/*
 * Plays one audio file whose path and display name arrive in the FILE_PATH and FILE_NAME intent
 * extras. initWidget binds the views and prepares the MediaPlayer synchronously, and the seek bar
 * stays disabled until onPrepared sets its maximum to the duration. The play button toggles start
 * and pause and restarts a Timer that posts the playback position to the UI every 500 ms. The
 * completed flag stops those updates once playback ends or the page is destroyed. onPause pauses
 * playback, and onDestroy cancels the timer and releases the player.
 */
package com.dravator.rmcb.work.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravator.rmcb.R;
import com.dravator.rmcb.core.base.BaseActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import app.util.DateUtils;

public class PreviewAudioActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    public ImageView playIcon;
    public TextView nameText, recordTimeText, currentTimeText, durationText;
    public SeekBar seekBar;
    public View backButton, playButton;
    /**
     * Gates the timer's UI updates. It is set true on completion and on destroy, and false on each
     * play-button tap.
     */
    public boolean completed = false;
    public String filePath;
    public MediaPlayer mediaPlayer;
    private Timer progressTimer;

    @Override
    public void onDestroy() {
        // completed is set before release so that any update already posted to the UI thread skips
        // mediaPlayer, which becomes null right after.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (mediaPlayer != null) {
            completed = true;
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The icon is reset to "play" even if playback was already paused.
        playIcon.setImageResource(R.drawable.rmcb_ic_audio_record_play);
        super.onPause();
    }

    private void bindViews(View root) {
        nameText = root.findViewById(R.id.tv_audio_name);
        recordTimeText = root.findViewById(R.id.tv_record_time);
        playIcon = root.findViewById(R.id.iv_start_play);
        currentTimeText = root.findViewById(R.id.tv_music_current);
        seekBar = root.findViewById(R.id.seekbar_music);
        durationText = root.findViewById(R.id.tv_audio_duration);
        backButton = root.findViewById(R.id.iv_page_back);
        // playIcon and playButton are the same view, so the icon shown is the button itself.
        playButton = root.findViewById(R.id.iv_start_play);

        backButton.setOnClickListener(v -> handleClick(v));
        playButton.setOnClickListener(v -> handleClick(v));
    }

    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_page_back) {
            onBackPressed();
            return;
        }
        if (id == R.id.iv_start_play) {
            // Clearing completed lets progress updates resume. Per MediaPlayer's state rules,
            // start after completion plays again from the beginning.
            completed = false;
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                playIcon.setImageResource(R.drawable.rmcb_work_ic_audio_pause);
            } else {
                mediaPlayer.pause();
                playIcon.setImageResource(R.drawable.rmcb_ic_audio_record_play);
            }
            // The timer is restarted on both play and pause, so while paused it keeps posting the
            // same position.
            startProgressTimer();
        }
    }

    /**
     * The listeners are set before prepare so the player reports back to this activity. An
     * IOException is only logged, leaving the player unprepared.
     */
    public final void preparePlayer() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any earlier timer so only one is posting. The first update is immediate (delay 0),
     * then every 500 ms.
     */
    public final void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so views are touched only inside
                // runOnUiThread.
                runOnUiThread(() -> {
                    if (!completed) {
                        currentTimeText.setText(DateUtils.formatDuration(mediaPlayer.getCurrentPosition()));
                        // Progress is in milliseconds, matching setMax(getDuration()). For
                        // example, position 45000 of a 90000 duration puts the bar halfway.
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                });
            }
        }, 0, 500);
    }

    @Override
    public boolean isHideTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmcb_activity_preview_audio2;
    }

    @Override
    public void initWidget() {
        bindViews(rootView);
        filePath = getIntent().getStringExtra("FILE_PATH");
        String fileName = getIntent().getStringExtra("FILE_NAME");
        nameText.setText(fileName);

        preparePlayer();
        // Enabled again in onPrepared, once the maximum is known.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, not on every drag step.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops the timer's updates so they don't overwrite the end state, then pins the text and
        // bar at the full duration.
        completed = true;
        playIcon.setImageResource(R.drawable.rmcb_ic_audio_record_play);
        currentTimeText.setText(DateUtils.formatDuration(mediaPlayer.getDuration()));
        seekBar.setProgress(mediaPlayer.getDuration());
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        durationText.setText(DateUtils.formatDuration(mediaPlayer.getDuration()));
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setEnabled(true);
    }
}
