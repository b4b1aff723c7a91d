package app.dialog;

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
 * The second ask after the privacy consent was refused: agree after all, or go on with the basic
 * functions only. It can't be dismissed any other way; each button closes it and tells the
 * listener.
 */
public class PrivacyDialog extends Dialog {

    /** Told which way the user chose. */
    public interface OnPrivacyListener {
        void onAgree();

        /** The user keeps refusing: only the basic functions are offered. */
        void onCancel();
    }

    private OnPrivacyListener listener;

    public PrivacyDialog(Context context) {
        super(context);
    }

    public PrivacyDialog setOnPrivacyListener(OnPrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView content = findViewById(R.id.tv_privacy_dialog_content);
        PrivacyPopup.bindConsentText(content,
                getContext().getString(R.string.privacy_dialog_content, PrivacyPopup.appName(getContext())));
        findViewById(R.id.tv_privacy_dialog_positive).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.tv_privacy_dialog_negative).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
