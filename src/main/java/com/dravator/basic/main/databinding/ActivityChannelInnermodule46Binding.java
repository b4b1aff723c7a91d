/*
 * Holds direct references to the views of layout activity_channel_innermodule46. Both inflate
 * methods load the layout and then call bind. bind looks up each child by id and stores it in the
 * final fields. The root must be a RelativeLayout, or bind's cast throws ClassCastException.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of layout activity_channel_innermodule46, as Gradle generates it. */
public final class ActivityChannelInnermodule46Binding {
    /**
     * The root stays private and is reached through getRoot, typically to pass to setContentView.
     */
    private final RelativeLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivAvatar;
    public final MagicIndicator magicIndicator;
    public final ViewPager vpContent;
    public final EmptyLayout empty;

    private ActivityChannelInnermodule46Binding(RelativeLayout rootView, ImageView ivBack, ImageView ivAvatar,
                                                MagicIndicator magicIndicator, ViewPager vpContent, EmptyLayout empty) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivAvatar = ivAvatar;
        this.magicIndicator = magicIndicator;
        this.vpContent = vpContent;
        this.empty = empty;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityChannelInnermodule46Binding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not applied, since
        // LayoutInflater needs a parent to build layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityChannelInnermodule46Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards; attachToParent
        // true therefore needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_channel_innermodule46, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChannelInnermodule46Binding bind(View rootView) {
        // findViewById returns null for an id missing from the layout; nothing checks for it here,
        // so a missing view surfaces as a null field.
        return new ActivityChannelInnermodule46Binding((RelativeLayout) rootView,
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.magic_indicator),
                rootView.findViewById(R.id.vp_content),
                rootView.findViewById(R.id.empty));
    }
}
