/*
 * Builds its view tree in code when the dialog is first created, reading the Builder's settings: a
 * rounded white panel holding the centred content and a row of buttons, four fifths of the screen
 * wide. The Builder only records values and is kept, not copied, so changes made to it before the
 * first show still take effect. showDialog is the guarded way to show it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.main.R;

/**
 * A message dialog: the content and a confirm button, with a cancel button beside it unless only
 * the confirm is wanted. Either button closes the dialog and tells the listener.
 */
public class CommonDialog extends Dialog {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();

        void onInput(String text);
    }

    private final Builder builder;

    private CommonDialog(Builder builder) {
        super(builder.activity);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 8dp corners, which is 24 pixels at density 3.
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView content = new TextView(activity);
        content.setText(builder.content);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setGravity(Gravity.CENTER);
        // The padding array is ordered left, top, right, bottom, as Builder.setPadding fills it,
        // and is all zero by default.
        content.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(activity);
        int buttonHeight = Math.round(48 * density);
        // With onlyConfirm the cancel button is left out, and confirm takes the whole row.
        if (!builder.onlyConfirm) {
            TextView cancel = button(builder.cancelText, R.color.ui_dialog_text_secondary);
            cancel.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs; with a null listener the
                // button only closes it.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onCancel();
                }
            });
            // Width 0 with weight 1 makes the buttons share the row equally. They are 48dp high,
            // which is 144 pixels at density 3.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        }
        TextView confirm = button(builder.confirmText, R.color.ui_button_primary);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onConfirm();
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the panel's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Integer four fifths of the screen width, so a 1080-pixel screen gives 864.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int colorRes) {
        TextView button = new TextView(builder.activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ContextCompat.getColor(builder.activity, colorRes));
        return button;
    }

    /** Shows the dialog unless its screen is closing. */
    public void showDialog() {
        // When the activity is finishing the call does nothing, and the dialog is not shown.
        if (!builder.activity.isFinishing()) {
            show();
        }
    }

    public static class Builder {
        private final Activity activity;
        private String content = "";
        private final int[] padding = {0, 0, 0, 0};
        private boolean onlyConfirm;
        /**
         * Stays "确定" until setConfirmText replaces it.
         */
        private String confirmText = "确定";
        /**
         * This label has no setter, so it is always "取消".
         */
        private final String cancelText = "取消";
        private OnDialogClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** The content's padding in pixels. */
        public Builder setPadding(int left, int top, int right, int bottom) {
            padding[0] = left;
            padding[1] = top;
            padding[2] = right;
            padding[3] = bottom;
            return this;
        }

        public Builder setOnlyConfirm(boolean onlyConfirm) {
            this.onlyConfirm = onlyConfirm;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setOnClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
