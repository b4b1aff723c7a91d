/*
 * Inflates the single-video layout and keeps its root FrameLayout and the StandardGSYVideoPlayer
 * found by id. Both inflate overloads end in bind, so the player is looked up once and used
 * through the public field.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.rmcb.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** View binding of layout rmcb_activity_video_single, as Gradle generates it. */
public final class RmcbActivityVideoSingleBinding {
    private final FrameLayout rootView;
    public final StandardGSYVideoPlayer player;

    private RmcbActivityVideoSingleBinding(FrameLayout rootView, StandardGSYVideoPlayer player) {
        this.rootView = rootView;
        this.player = player;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RmcbActivityVideoSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RmcbActivityVideoSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.rmcb_activity_video_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RmcbActivityVideoSingleBinding bind(View rootView) {
        // The cast requires a FrameLayout at the layout top; if R.id.player is missing, player is
        // null.
        return new RmcbActivityVideoSingleBinding((FrameLayout) rootView, rootView.findViewById(R.id.player));
    }
}
