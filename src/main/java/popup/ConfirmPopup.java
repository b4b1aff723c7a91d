/*
 * Builds its whole view in code: a white rounded box holding the message and a row of two
 * equal-width buttons, centred on screen. The buttons only forward to the listener and neither one
 * dismisses the popup, so the listener has to close it. All sizes are in dp, scaled by screen
 * density.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * A centred question with a cancel and a confirm button; each button tells the listener, which
 * dismisses the popup itself.
 */
public class ConfirmPopup extends BasePopupWindow {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmPopup(Context context, String content, String cancelText, String confirmText, Listener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 20 dp of padding, which is 60 px at density 3. The buttons get half of it above
        // and below.
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // The box is at least 270 dp wide, so a short message still leaves room for two buttons.
        box.setMinimumWidth((int) (270 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        TextView message = new TextView(context);
        message.setText(content);
        message.setTextColor(Color.parseColor("#222222"));
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad, pad, pad);
        box.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons);
        TextView cancel = button(context, cancelText, pad);
        cancel.setOnClickListener(v -> listener.onCancel());
        // Both buttons have width 0 and weight 1, so they split the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = button(context, confirmText, pad);
        confirm.setTextColor(Color.parseColor("#017DFD"));
        confirm.setOnClickListener(v -> listener.onConfirm());
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setContentView(box);
        setPopupGravity(Gravity.CENTER);
    }

    private static TextView button(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, pad / 2, 0, pad / 2);
        return view;
    }
}
