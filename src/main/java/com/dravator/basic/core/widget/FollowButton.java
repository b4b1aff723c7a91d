package com.dravator.basic.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The follow button of a media account: "+ 关注" in the theme's style until followed, then "已关注"
 * in grey.
 */
public class FollowButton extends AppCompatTextView {

    private boolean followed;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFollowed(false);
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        setText(followed ? "已关注" : "+ 关注");
        setTextColor(followed ? Color.GRAY : Color.parseColor("#FFE02717"));
        setSelected(followed);
    }

}
