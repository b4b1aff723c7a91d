package com.dravator.basic.core.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * The footer at the right end of a style card's horizontal list: "左滑查看更多" while pulled,
 * "释放查看更多" once the pull is far enough to open the card's "more" page.
 */
public class CustomHorizontalStyleCardFooter extends TextView implements IRefreshView {

    public static final String PULL_TEXT = "左\n滑\n查\n看\n更\n多";
    public static final String RELEASE_TEXT = "释\n放\n查\n看\n更\n多";

    public CustomHorizontalStyleCardFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(12f);
        setTextColor(0xFF999999);
        int padding = SizeUtils.dp2px(8f);
        setPadding(padding, 0, padding, 0);
        setText(PULL_TEXT);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPositionChanged(SmoothRefreshLayout layout, int offset, int loadMoreOffset) {
        setText(offset >= loadMoreOffset ? RELEASE_TEXT : PULL_TEXT);
    }

    @Override
    public void onReset(SmoothRefreshLayout layout) {
        setText(PULL_TEXT);
    }
}
