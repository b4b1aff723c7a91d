// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

/**
 * A video player view: title and back button on top, start button in the middle, fullscreen
 * button at the bottom, and a thumb layer shown while not playing. This build has no decoder, so
 * "playing" is a state without pictures: start, pause, resume, completion, fullscreen and the
 * callbacks work, frames never come and a video never reaches its end by itself.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener {

    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPAREING = 1;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected static final int CURRENT_STATE_ERROR = 7;

    /** Id of the window layer a fullscreen copy is shown in, over the activity's content. */
    private static final int FULLSCREEN_ID = View.generateViewId();

    protected final FrameLayout mThumbImageViewLayout;
    protected final ImageView mCoverImage;
    protected final ImageView mStartButton;
    protected final ImageView mBackButton;
    protected final ImageView mFullscreenButton;
    protected final TextView mTitleTextView;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    private String playTag = "";
    private VideoAllCallBack videoAllCallBack;
    private boolean autoFullWithSize;
    private boolean thumbPlay;

    private boolean ifCurrentIsFullscreen;
    /** For a fullscreen copy: the player it was opened from, and what it changed in the window. */
    private StandardGSYVideoPlayer smallPlayer;
    private int savedOrientation;
    private boolean hidStatusBar;
    private boolean hidActionBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = (int) context.getResources().getDisplayMetrics().density;

        mThumbImageViewLayout = new FrameLayout(context);
        mThumbImageViewLayout.setOnClickListener(this);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mThumbImageViewLayout.addView(mCoverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(this);
        top.addView(mBackButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(this);
        addView(mStartButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(this);
        addView(mFullscreenButton, new LayoutParams(40 * dp, 40 * dp, Gravity.BOTTOM | Gravity.END));

        updateViews();
    }

    // ---- setup ----

    /** Sets the video without starting it; title (if not null) is shown on top. Caching options are not used. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (isInPlayingState() && TextUtils.equals(url, mUrl)) {
            return false;
        }
        if (isInPlayingState()) {
            onCompletion();
        }
        mUrl = url;
        if (title != null) {
            mTitle = title;
            mTitleTextView.setText(title);
        }
        mCurrentState = CURRENT_STATE_NORMAL;
        updateViews();
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** true: fullscreen keeps the orientation (the video's own size decides); false: fullscreen turns landscape. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    /** true: a tap on the thumb layer starts playback. */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    /** Accepted; this build shows no fullscreen animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Accepted; this build takes no audio focus, so none is lost. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** Accepted; with no decoded frames there is no pause frame to cover. */
    public void setShowPauseCover(boolean showPauseCover) {
    }

    /** Accepted; this build has no seek/volume/brightness gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** The cover picture on the thumb layer. */
    public ImageView getmCoverImage() {
        return mCoverImage;
    }

    /** Shows the picture at url as the cover; res while it loads and when there is none. */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext()).load(url).placeholder(res).error(res).into(mCoverImage);
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    // ---- playback ----

    /** Starts playback of the set video (an error state without a URL). */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            mCurrentState = CURRENT_STATE_ERROR;
            updateViews();
            return;
        }
        mCurrentState = CURRENT_STATE_PREPAREING;
        updateViews();
        GSYVideoManager.instance().setPlayer(this);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // no decoder to prepare: playing at once
            mCurrentState = CURRENT_STATE_PLAYING;
            updateViews();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            updateViews();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.getPlayer() != this) {
                manager.setPlayer(this);
            }
            updateViews();
        }
    }

    /** Ends playback: back to the thumb; onComplete is reported when something was playing. */
    public void onCompletion() {
        boolean wasActive = isInPlayingState();
        mCurrentState = CURRENT_STATE_NORMAL;
        updateViews();
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getPlayer() == this) {
            manager.setPlayer(null);
        }
        if (wasActive && videoAllCallBack != null) {
            videoAllCallBack.onComplete(mUrl, mTitle, this);
        }
    }

    /** Preparing, playing or paused. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton || (v == mThumbImageViewLayout && thumbPlay && !isInPlayingState())) {
            clickStart();
        } else if (v == mFullscreenButton) {
            if (ifCurrentIsFullscreen) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton && ifCurrentIsFullscreen) {
            onBackFullscreen();
        }
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    protected void updateViews() {
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(isInPlayingState() ? View.INVISIBLE : View.VISIBLE);
    }

    // ---- fullscreen ----

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /**
     * Shows a copy of this player (same class, via its (Context) constructor) over the whole
     * activity and hands it the playback. actionBar / statusBar: hide the action bar / status bar.
     */
    @SuppressWarnings("deprecation")
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null || ifCurrentIsFullscreen) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View oldWindow = content.findViewById(FULLSCREEN_ID);
        if (oldWindow != null) {
            content.removeView(oldWindow);
        }
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a public (Context) constructor", e);
        }
        full.ifCurrentIsFullscreen = true;
        full.smallPlayer = this;
        copyStateTo(full);
        FrameLayout window = new FrameLayout(context);
        window.setId(FULLSCREEN_ID);
        window.setBackgroundColor(Color.BLACK);
        window.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(window, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.hidStatusBar = true;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.hidActionBar = true;
            }
        }
        full.savedOrientation = activity.getRequestedOrientation();
        if (!autoFullWithSize) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getPlayer() == this) {
            manager.setPlayer(full);
        }
        return full;
    }

    /** Closes the fullscreen copy (this one, or the one opened from this player) and gives its state back. */
    @SuppressWarnings("deprecation")
    public void onBackFullscreen() {
        StandardGSYVideoPlayer full = ifCurrentIsFullscreen ? this : fullscreenPlayerOf(getContext());
        if (full == null || full.smallPlayer == null || (!ifCurrentIsFullscreen && full.smallPlayer != this)) {
            return;
        }
        StandardGSYVideoPlayer small = full.smallPlayer;
        full.copyStateTo(small);
        View window = (View) full.getParent();
        if (window != null && window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        Activity activity = activityOf(full.getContext());
        if (activity != null) {
            if (full.hidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (full.hidActionBar && activity instanceof AppCompatActivity
                    && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            activity.setRequestedOrientation(full.savedOrientation);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getPlayer() == full) {
            manager.setPlayer(small);
        }
    }

    /** Whether one of this and other is the fullscreen copy of the other. */
    public boolean isFullscreenCopyOf(StandardGSYVideoPlayer other) {
        return other != null && (smallPlayer == other || other.smallPlayer == this);
    }

    /** The fullscreen player shown in context's activity, or null. */
    public static StandardGSYVideoPlayer fullscreenPlayerOf(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        View window = activity.findViewById(FULLSCREEN_ID);
        if (window instanceof ViewGroup && ((ViewGroup) window).getChildCount() > 0
                && ((ViewGroup) window).getChildAt(0) instanceof StandardGSYVideoPlayer) {
            return (StandardGSYVideoPlayer) ((ViewGroup) window).getChildAt(0);
        }
        return null;
    }

    private void copyStateTo(StandardGSYVideoPlayer target) {
        target.mUrl = mUrl;
        target.mTitle = mTitle;
        target.mTitleTextView.setText(mTitle);
        target.playTag = playTag;
        target.videoAllCallBack = videoAllCallBack;
        target.autoFullWithSize = autoFullWithSize;
        target.thumbPlay = thumbPlay;
        target.mCurrentState = mCurrentState;
        target.updateViews();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
