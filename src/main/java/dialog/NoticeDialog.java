/*
 * Like CommonDialog, builds its view in code from the Builder inside onCreate: a rounded panel
 * with a title, the message and two equal buttons, four fifths of the screen wide. It cannot be
 * cancelled, so it closes only through a button. Because onCreate runs on the first show, before
 * the show listener fires, getMessageView already returns the message view inside that listener.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
 * A notice to agree to: a title, the message, and the buttons "不同意" and the positive one.
 * Either button closes the notice and tells the callback.
 */
public class NoticeDialog extends Dialog {

    public interface Callback {
        void onAgree();

        void onDisagree();

        /** A link in the message was tapped. */
        void onLinkClick(String url);
    }

    private final Builder builder;
    /**
     * Set in onCreate, so it is null until the dialog has been shown once.
     */
    private TextView messageView;

    private NoticeDialog(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        // Back and taps outside cannot close it, so the user must choose one of the two buttons.
        setCancelable(false);
        // Set in the constructor, so the listener is in place before any show; a null listener
        // means none.
        setOnShowListener(builder.onShowListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Activity activity = builder.activity;
        // pad is 20dp and sizes the padding, the corner radius (pad/2, 10dp) and the button height
        // (pad*2, 40dp). At density 2, pad is 40 pixels.
        int pad = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad / 2f);
        root.setBackground(background);
        TextView title = text(builder.title, 17, R.color.ui_dialog_text_secondary);
        // text() applies the secondary colour; the title replaces it with black.
        title.setTextColor(Color.BLACK);
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);
        messageView = text(builder.message, 14, R.color.ui_dialog_text_secondary);
        // The message is aligned to the start, unlike the centred title and buttons.
        messageView.setGravity(Gravity.START);
        messageView.setPadding(pad, pad / 2, pad, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(activity);
        // The disagree label is fixed; only the positive label comes from the Builder.
        TextView disagree = text("不同意", 16, R.color.ui_dialog_text_secondary);
        disagree.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs; with a null callback the button
            // only closes it.
            dismiss();
            if (builder.callback != null) {
                builder.callback.onDisagree();
            }
        });
        TextView agree = text(builder.positive, 16, R.color.ui_button_primary);
        agree.setOnClickListener(v -> {
            dismiss();
            if (builder.callback != null) {
                builder.callback.onAgree();
            }
        });
        // Width 0 with weight 1 makes both buttons share the row equally, each pad*2 high.
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, pad * 2, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, pad * 2, 1));
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a centred TextView with the given size in sp and a colour from a resource.
     */
    private TextView text(String text, int sp, int colorRes) {
        TextView view = new TextView(builder.activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(builder.activity, colorRes));
        return view;
    }

    /** The message's text view (there once the notice is showing). */
    public TextView getMessageView() {
        return messageView;
    }

    public static class Builder {
        private final Activity activity;
        private String title = "";
        private String message = "";
        /**
         * Stays "确定" unless setPositiveButton replaces it.
         */
        private String positive = "确定";
        private Callback callback;
        private DialogInterface.OnShowListener onShowListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positive = text;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public NoticeDialog create() {
            return new NoticeDialog(this);
        }
    }
}
