/*
 * A two-button message dialog that is configured only through its Builder. The private constructor
 * reads the builder's fields once, inflates the tips layout and wires both buttons. Each button
 * dismisses the dialog before it calls back. A text that was not set falls back to a string
 * resource, padding that was not set keeps the layout's own, and a null callback only closes the
 * dialog. The buttons call only onConfirm and onCancel.
 */
package ln;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dravator.basic.main.R;

/**
 * A message with a cancel and a confirm button, built with MessageDialog.Builder. Each button
 * closes it and tells the callback.
 */
public class MessageDialog extends Dialog {

    /** Confirmed, cancelled, or text entered (dialogs with an input). */
    public interface Callback {
        void onConfirm();

        void onCancel();

        void onInput(String text);
    }

    private MessageDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // The window feature has to be requested before setContentView, because
        // requestWindowFeature throws once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tips);
        TextView message = findViewById(R.id.tv_tips_message);
        message.setText(builder.message);
        if (builder.messagePadding != null) {
            int[] p = builder.messagePadding;
            // The builder's padding is in dp. For example, 16 dp on a density-3 screen becomes 48
            // px.
            message.setPadding(dp(context, p[0]), dp(context, p[1]), dp(context, p[2]), dp(context, p[3]));
        }
        TextView confirm = findViewById(R.id.tv_tips_confirm);
        confirm.setText(builder.confirmText != null ? builder.confirmText : context.getString(R.string.ui_dialog_confirm));
        confirm.setOnClickListener(v -> {
            // Dismiss runs before the callback, so any dialog the callback opens does not stack on
            // top of this one.
            dismiss();
            if (builder.callback != null) {
                builder.callback.onConfirm();
            }
        });
        TextView cancel = findViewById(R.id.tv_tips_cancel);
        cancel.setText(builder.cancelText != null ? builder.cancelText : context.getString(R.string.ui_dialog_cancel));
        cancel.setOnClickListener(v -> {
            dismiss();
            if (builder.callback != null) {
                builder.callback.onCancel();
            }
        });
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is four fifths of the screen, so a 1080 px wide screen gives 864 px. The
            // height follows the content.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, float value) {
        // The value is rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes
        // 28.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Every setter returns the builder for chaining. Each call to build makes a new dialog from
     * the same stored values.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private int[] messagePadding;
        private String confirmText;
        private String cancelText;
        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** The message. */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Padding around the message, dp. */
        public Builder setMessagePadding(int left, int top, int right, int bottom) {
            this.messagePadding = new int[]{left, top, right, bottom};
            return this;
        }

        /** Text of the confirm button. */
        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /** Text of the cancel button. */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /** Builds the dialog. */
        public MessageDialog build() {
            return new MessageDialog(this);
        }
    }
}
