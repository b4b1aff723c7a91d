/*
 * Renders one splash ad from a SplashADBean passed in through the fragment arguments. An ad type
 * of 2 plays the path in a VideoView through an HttpProxyCacheUtils proxy URL; any other type
 * loads the path as an image with Glide. Tapping the root view reports the bean to the host
 * context when it implements SplashAdListener. For video, the player is captured when prepared and
 * loops on completion. The voice button and background appear only after the first frame renders,
 * and the lifecycle callbacks pause, resume and stop playback.
 */
package app.news.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.model.response.main.SplashADBean;
import com.dravator.basic.dao.utils.videopreload.HttpProxyCacheUtils;
import com.dravator.basic.main.R;

import app.util.StatusBarUtils;

public class SplashAdFragment extends Fragment {

    /**
     * Argument key written by newInstance and read by onCreate.
     */
    private static final String ARG_AD_BEAN = "ad_bean";

    public SplashADBean adBean;
    public SplashAdListener listener;
    public VideoView videoView;
    /**
     * Set in onVideoPrepared and cleared in onStop and onDestroyView; while null, voice button
     * clicks do nothing.
     */
    public MediaPlayer mediaPlayer;
    /**
     * In the code, true pairs with volume 0 and the mute icon, and false with full volume, so the
     * ad starts silent.
     */
    public boolean soundOn = true;

    public interface SplashAdListener {
        void onAdClicked(SplashADBean adBean);
    }

    public static SplashAdFragment newInstance(SplashADBean adBean) {
        SplashAdFragment fragment = new SplashAdFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AD_BEAN, adBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without this interface on the host, ad taps are silently dropped.
        if (context instanceof SplashAdListener) {
            listener = (SplashAdListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            adBean = getArguments().getParcelable(ARG_AD_BEAN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Ad type 2 is a video ad, anything else is shown as an image
        View view;
        if (adBean == null) {
            // A missing bean yields a blank View with no click handling.
            return new View(inflater.getContext());
        }

        if (adBean.getShowAdType() == 2) {
            view = inflater.inflate(R.layout.item_splash_ad_video, container, false);
            videoView = view.findViewById(R.id.player);
            
            RelativeLayout rlVideoBg = view.findViewById(R.id.rl_video_bg);
            ImageView ivVoiceControl = view.findViewById(R.id.voice_control);

            // Voice control logic
            if (soundOn) {
                ivVoiceControl.setBackgroundResource(R.drawable.ic_splash_voice_mute);
            } else {
                ivVoiceControl.setBackgroundResource(R.drawable.ic_splash_voice_normal);
            }

            ivVoiceControl.setOnClickListener(v -> onVoiceControlClick(ivVoiceControl, v));
            
            // Adjust margin for status bar
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVoiceControl.getLayoutParams();
            // Adds the status bar height to the inflated top margin; the cast requires the
            // button's parent to be a FrameLayout.
            layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(requireContext());
            ivVoiceControl.setLayoutParams(layoutParams);

            videoView.setBackgroundColor(Color.TRANSPARENT);
            // Restarting the same player on completion makes the video loop indefinitely.
            videoView.setOnCompletionListener(SplashAdFragment::onVideoCompletion);
            
            videoView.setOnPreparedListener(mp -> onVideoPrepared(ivVoiceControl, rlVideoBg, mp));

            videoView.setOnErrorListener(SplashAdFragment::onVideoError);
            String url = adBean.getPath();
            // Plays through the caching proxy URL derived from the ad path rather than the raw
            // path.
            String proxyUrl = HttpProxyCacheUtils.getProxy(getContext().getApplicationContext()).getProxyUrl(url, false);
            videoView.setVideoPath(proxyUrl);
            
        } else {
            view = inflater.inflate(R.layout.item_splash_ad_image, container, false);
            ImageView ivImg = view.findViewById(R.id.iv_img);
            String imgUrl = adBean.getPath();
            Glide.with(ivImg.getContext()).load(imgUrl).into(ivImg);
        }

        // Both video and image ads share this root click handler.
        view.setOnClickListener(this::onAdClick);

        return view;
    }

    public final void onVoiceControlClick(ImageView ivVoiceControl, View view) {
        // Example: with soundOn true the player is at volume 0; a click sets volume 1, shows the
        // normal icon and flips soundOn to false.
        if (mediaPlayer != null) {
            if (soundOn) {
                mediaPlayer.setVolume(1f, 1f);
                ivVoiceControl.setBackgroundResource(R.drawable.ic_splash_voice_normal);
            } else {
                mediaPlayer.setVolume(0f, 0f);
                ivVoiceControl.setBackgroundResource(R.drawable.ic_splash_voice_mute);
            }
            soundOn = !soundOn;
        }
    }

    // Loops the ad video
    public static void onVideoCompletion(MediaPlayer mp) {
        mp.start();
    }

    public final void onVideoPrepared(ImageView ivVoiceControl, RelativeLayout rlVideoBg, MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (soundOn) {
            // Applies the current soundOn choice to each newly prepared player, so a re-prepared
            // video keeps the chosen volume.
            mediaPlayer.setVolume(0f, 0f);
        } else {
            mediaPlayer.setVolume(1f, 1f);
        }
        // The info listener goes on the MediaPlayer itself so the render-start event can reveal
        // the hidden controls.
        this.mediaPlayer.setOnInfoListener((mp, what, extra) -> onVideoInfo(ivVoiceControl, rlVideoBg, mp, what, extra));
    }

    // Consumes playback errors so no system error dialog is shown
    public static boolean onVideoError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    public final void onAdClick(View view) {
        dispatchAdClicked(adBean);
    }

    private void dispatchAdClicked(SplashADBean adBean) {
        if (listener != null) {
            listener.onAdClicked(adBean);
        }
    }

    public static boolean onVideoInfo(ImageView ivVoiceControl, RelativeLayout rlVideoBg, MediaPlayer mp, int what, int extra) {
        // The button and background become visible only at the first rendered frame, so they never
        // show over an empty player; other info codes are left unhandled.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ivVoiceControl.setVisibility(View.VISIBLE);
            rlVideoBg.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only video ads have playback to stop; videoView is cleared for every ad type so the
        // discarded view isn't kept.
        if (adBean != null && adBean.getShowAdType() == 2) {
            if (videoView != null) {
                videoView.stopPlayback();
                mediaPlayer = null;
            }
        }
        videoView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a video that is actually playing.
        if (adBean != null && adBean.getShowAdType() == 2 && videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the video on resume when it is not already playing.
        if (adBean != null && adBean.getShowAdType() == 2 && videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
         // Stopping also drops the player reference, so voice clicks are ignored until a new
         // player is prepared.
         if (adBean != null && adBean.getShowAdType() == 2) {
            if (videoView != null) {
                videoView.stopPlayback();
                mediaPlayer = null;
            }
        }
    }
}
