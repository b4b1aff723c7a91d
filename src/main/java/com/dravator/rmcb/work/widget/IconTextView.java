package com.dravator.rmcb.work.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text with an icon in front of its first line (a manuscript title with its type's icon). */
public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the icon, sized to the text, then a space and the text. */
    public void setTextWithIcon(String text, Drawable icon) {
        int size = Math.round(getTextSize());
        icon.setBounds(0, 0, size, size);
        SpannableString content = new SpannableString("  " + (text == null ? "" : text));
        content.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(content);
    }
}
