package com.dravator.basic.main.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A channel tab title: the text turns from the normal to the selected colour as the pager moves
 * onto it (bold when selected, if needBold), and an optional icon right of the text
 * (setDrawableRight) takes the same colour unless setSelectChangeDrawableColor(false).
 */
public class Main2ChannelTitleView extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    private boolean needBold;
    private boolean selectChangeDrawableColor = true;
    private Drawable drawableRight;

    public Main2ChannelTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setCompoundDrawablePadding(Math.round(2 * context.getResources().getDisplayMetrics().density));
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        applyColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /** Bold text while selected. */
    public void setNeedBold(boolean needBold) {
        this.needBold = needBold;
    }

    /** false: the right icon keeps its own colours. */
    public void setSelectChangeDrawableColor(boolean selectChangeDrawableColor) {
        this.selectChangeDrawableColor = selectChangeDrawableColor;
    }

    public void setDrawableRight(int drawableRes) {
        setDrawableRight(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /** The icon right of the text (null: none), at its own size. */
    public void setDrawableRight(Drawable drawable) {
        drawableRight = drawable == null ? null : drawable.mutate();
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        }
        setCompoundDrawables(null, null, drawableRight, null);
        applyColor(getCurrentTextColor());
    }

    /** The icon set with setDrawableRight, or null. */
    public Drawable getDrawable() {
        return drawableRight;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        applyColor(selectedColor);
        setTypeface(needBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        applyColor(normalColor);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        applyColor(ColorUtils.blendARGB(selectedColor, normalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        applyColor(ColorUtils.blendARGB(normalColor, selectedColor, enterPercent));
    }

    private void applyColor(int color) {
        setTextColor(color);
        if (drawableRight != null && selectChangeDrawableColor) {
            drawableRight.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
