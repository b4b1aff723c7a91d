/*
 * Builds a confirm dialog entirely in code: a rounded white vertical box holding the title, the
 * message, and a row where cancel and confirm share the width equally. Sizes are given in dp and
 * multiplied by the screen density; for example, 20 dp of padding is 60 px at density 3. Callers
 * set the texts, colours and listener through the setters after construction. The listener is
 * optional, and the buttons close the dialog either way.
 */
package com.dravator.rmcb.work.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A centred dialog: a title (hidden when empty), a message, and a confirm and a cancel button.
 * Either button closes the dialog and then tells the listener.
 */
public class ConfirmDialog extends Dialog {

    /**
     * onCancel is reached only from the cancel button. A back press or a touch outside closes the
     * dialog without calling either method.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    private final TextView cancelView;
    /**
     * Stays null until setConfirmListener is called. Both click handlers check for null, so
     * without a listener the buttons just dismiss.
     */
    private ConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding in px: 20 dp times density, truncated to an int. The buttons use half of it
        // above and below.
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // Keeps the box at least 270 dp wide, however short the texts are.
        box.setMinimumWidth((int) (270 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        titleView = text(context, 17);
        // The title has no bottom padding because the message below it brings its own top padding.
        titleView.setPadding(pad, pad, pad, 0);
        box.addView(titleView);
        contentView = text(context, 15);
        contentView.setPadding(pad, pad, pad, pad);
        box.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons);
        cancelView = text(context, 16);
        cancelView.setPadding(0, pad / 2, 0, pad / 2);
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        });
        // Both buttons have width 0 and weight 1, which splits the row into equal halves, cancel
        // on the left and confirm on the right.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        confirmView = text(context, 16);
        confirmView.setPadding(0, pad / 2, 0, pad / 2);
        confirmView.setOnClickListener(v -> {
            // The dialog is dismissed before onConfirm runs, so the listener acts with this dialog
            // already closed.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setContentView(box);
        // Replaces the window's own background with a transparent one, so only the rounded white
        // box shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Each text view is centred and dark grey. setTextSize with a single float sets the size in
     * sp, and setColors can later override the colour.
     */
    private static TextView text(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor("#222222"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** The colour resources of the confirm button, the cancel button, the title and the message. */
    public void setColors(int confirmColorRes, int cancelColorRes, int titleColorRes, int contentColorRes) {
        // Each argument is a colour resource id resolved through ContextCompat. A raw colour value
        // passed here is looked up as a resource id.
        Context context = getContext();
        confirmView.setTextColor(ContextCompat.getColor(context, confirmColorRes));
        cancelView.setTextColor(ContextCompat.getColor(context, cancelColorRes));
        titleView.setTextColor(ContextCompat.getColor(context, titleColorRes));
        contentView.setTextColor(ContextCompat.getColor(context, contentColorRes));
    }

    /** The title (hidden when empty), the message and the two button texts. */
    public void setTexts(String title, String content, String confirmText, String cancelText) {
        titleView.setText(title);
        // A null or empty title sets the view to GONE, so the message moves up and leaves no empty
        // gap.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }
}
