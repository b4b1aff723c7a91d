/*
 * Shows a confirm-or-cancel dialog whose texts and listener are fixed at construction. The
 * constructor only stores them. The view is built in onCreate, which the platform runs the first
 * time the dialog is shown, so none of the layout setup below takes effect until showDialog is
 * called.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dravator.basic.main.R;

/**
 * A blocking notice: the message with a cancel and a confirm button. It can't be dismissed by
 * back or by touching outside; each button closes it and tells the listener.
 */
public class TipsDialog extends Dialog {

    /** Told which button closed the dialog. */
    public interface OnTipsClickListener {
        void onConfirm();

        void onCancel();
    }

    private final String message;
    private final String confirmText;
    private final OnTipsClickListener listener;

    public TipsDialog(Context context, String message, String confirmText, OnTipsClickListener listener) {
        super(context);
        this.message = message;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Replaces the default dialog frame, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Four fifths of the screen width, multiplied before dividing: a 1080 px screen gives
            // 864 px, and a 1079 px screen gives 863 px.
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_tips_message)).setText(message);
        TextView confirm = findViewById(R.id.tv_tips_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            // The dialog is dismissed first. With a null listener, a tap only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.tv_tips_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void showDialog() {
        show();
    }
}
