/*
 * Plays a single video whose URL and cover image come from the "videoUrl" and "videoImg" intent
 * extras. The GSY player is set up first, and playback starts on its own only when a URL is
 * present. Pause, resume and destroy are forwarded to GSYVideoManager. Back first leaves
 * fullscreen before it releases playback and closes the screen.
 */
package com.dravator.rmcb.work.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbActivityVideoSingleBinding

@Route(path = "/work/videoSingleDetail")
class VideoSingleActivity : BaseTitleActivity<RmcbActivityVideoSingleBinding>() {
    /**
     * Both values are read from the intent on first use and may be null.
     */
    private val videoUrl by lazy { readVideoUrl() }
    private val videoCover by lazy { readVideoCover() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.apply {
            visibility = View.VISIBLE
            this.setLeftImageButton(
                0,
                R.drawable.ic_back_black
            ) {
                onBackClick(it)
            }


        }
        setupPlayer()
        // Clicks the player's start button in code, as a user tap would; with no URL only the
        // cover is shown.
        if (!TextUtils.isEmpty(videoUrl)) {
            (viewBinding as RmcbActivityVideoSingleBinding).player.startButton.performClick()
        }
    }

    private fun setupPlayer() {
        (viewBinding as RmcbActivityVideoSingleBinding).apply {
            // Shows rmcb_ic_image_loading while the cover loads.
            player.loadCoverImage(
                videoCover,
                R.drawable.rmcb_ic_image_loading
            )
            // With no cover URL, a fixed vertical-video drawable is shown instead.
            if (TextUtils.isEmpty(videoCover)) {
                player.getmCoverImage().setImageResource(
                    R.drawable.rmcb_ic_video_cover_ver
                )
            }

            player.setUpLazy(videoUrl, true, null, null, null)
            player.backButton.visibility = View.GONE
            // Replaces the player's own fullscreen handling with startWindowFullscreen on this
            // activity.
            player.fullscreenButton.setOnClickListener{ view ->
                onFullscreenClick(view)
            }

            player.setAutoFullWithSize(true)
            player.setReleaseWhenLossAudio(false)
            player.setShowFullAnimation(true)
            player.setIsTouchWiget(false)
        }
    }

    private fun onFullscreenClick(view: View) {
        (viewBinding as RmcbActivityVideoSingleBinding).player.startWindowFullscreen(this, false, true)
    }


    private fun readVideoUrl(): String? {
        return intent?.getStringExtra("videoUrl")
    }

    private fun readVideoCover(): String? {
        return intent?.getStringExtra("videoImg")
    }

    override fun onPause() {
        super.onPause()

        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()

        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // True when the player was in fullscreen and has just left it; the activity then stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }

        // GSYVideoManager.releaseAllVideos() runs here before leaving, and again in onDestroy.
        GSYVideoManager.releaseAllVideos()
        super.onBackPressed()
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
