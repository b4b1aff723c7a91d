package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player: the library's player with a play button on the cover (tapping it
 * plays and pauses like the start button) and an audio mode, in which the cover stays shown
 * while playing.
 */
public class XYVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView ivPlayThumb;
    private boolean audio;

    public XYVideoPlayer(Context context) {
        this(context, null);
    }

    public XYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        ivPlayThumb = new ImageView(context);
        ivPlayThumb.setImageResource(android.R.drawable.ic_media_play);
        ivPlayThumb.setOnClickListener(this);
        mThumbImageViewLayout.addView(ivPlayThumb, new FrameLayout.LayoutParams((int) (48 * dp + 0.5f), (int) (48 * dp + 0.5f), Gravity.CENTER));
    }

    /** The play button on the cover. */
    public ImageView getIvPlayThumb() {
        return ivPlayThumb;
    }

    /** Shows or hides the play button on the cover. */
    public void setShowPlayBtn(boolean show) {
        ivPlayThumb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Where the cover's play button sits: 1 bottom left, otherwise the middle. */
    public void setPlayButtonPosition(int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivPlayThumb.getLayoutParams();
        params.gravity = position == 1 ? Gravity.BOTTOM | Gravity.START : Gravity.CENTER;
        ivPlayThumb.setLayoutParams(params);
    }

    /** true: an audio program, whose cover stays shown while it plays. */
    public void setAudio(boolean audio) {
        this.audio = audio;
        updateViews();
    }

    /** This player opens no small floating window; false is the only value asked for. */
    public void setShowSmall(boolean showSmall) {
    }

    public void setTitle(String title) {
        mTitle = title;
        mTitleTextView.setText(title);
    }

    /** Shows the picture at url as the cover; res while it loads and when there is none. */
    public void loadCover(String url, int res) {
        loadCoverImage(url, res);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v == ivPlayThumb ? mStartButton : v);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        if (audio) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }
    }
}
