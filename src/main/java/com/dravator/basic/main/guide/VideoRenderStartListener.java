/*
 * Turns the ad video's container black when the MediaPlayer reports that rendering has started,
 * and claims only that info event.
 */
package com.dravator.basic.main.guide;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;

/**
 * 视频开始渲染后将背景设为黑色
 */
public class VideoRenderStartListener implements MediaPlayer.OnInfoListener {
    public final SplashActivity activity;
    public final RelativeLayout layout;

    /**
     * Created in onVideoPreparedWithLayout with the video ad's container.
     */
    public VideoRenderStartListener(SplashActivity act, RelativeLayout adLayout) {
        activity = act;
        layout = adLayout;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            layout.setBackgroundColor(Color.BLACK);
            return true;
        }
        return false;
    }
}
