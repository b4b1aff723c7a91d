package span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;

/** A link in a text: the theme's link colour, no underline; a tap goes to the listener. */
public class ClickableLinkSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public ClickableLinkSpan(Context context, View.OnClickListener listener) {
        this.color = ContextCompat.getColor(context, R.color.color_theme_red);
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
