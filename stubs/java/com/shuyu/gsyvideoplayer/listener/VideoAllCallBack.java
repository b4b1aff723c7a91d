// Stand-in for GSYVideoPlayer's VideoAllCallBack: only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Player events; objects are the title and the player. */
public interface VideoAllCallBack {

    /** Playback is starting. */
    void onStartPrepared(String url, Object... objects);

    /** The user paused with the start button. */
    void onClickStop(String url, Object... objects);

    /** The user resumed with the start button. */
    void onClickResume(String url, Object... objects);

    /** Playback reached the end of the video. */
    void onAutoComplete(String url, Object... objects);

    /** Playback was ended (completed or released). */
    void onComplete(String url, Object... objects);
}
