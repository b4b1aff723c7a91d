/*
 * Builds a rounded white dialog entirely in the constructor from the Builder's values. The
 * constructor inflates the layout, hides or styles the title, styles the content, labels and wires
 * the two buttons, and sizes the window. Builder holds every setting with a default, and build is
 * the only way to create a dialog, since the constructor is private. Text sizes go through
 * TypedValue as sp; dp converts paddings and the corner radius to pixels.
 */
package guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.main.R;

/**
 * A guide dialog built with GuideDialog.Builder: an optional title, the content and a cancel /
 * confirm button pair. Sizes are sp, paddings and the corner radius dp. A button whose text is
 * left empty shows the default word (取消 / 确定); an empty title is left out. Each button closes
 * the dialog and tells the listener.
 */
public class GuideDialog extends Dialog {

    /** Told which button closed the dialog; onSelect is for a chosen option. */
    public interface OnClickListener {
        /**
         * Called after the confirm button has dismissed the dialog.
         */
        void onConfirm();

        /**
         * Called after the cancel button has dismissed the dialog; not called when the dialog is
         * closed by back or an outside tap.
         */
        void onCancel();

        void onSelect(String option);
    }

    private GuideDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_guide);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        View root = findViewById(R.id.ll_guide_root);
        // This background draws the rounded shape; the window's own background is made transparent
        // below so the corners show.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Radius in pixels: the default 8 dp at density 2.0 gives 16.
        background.setCornerRadius(dp(context, builder.cornerRadius));
        root.setBackground(background);

        TextView title = findViewById(R.id.tv_guide_title);
        // An empty or null title hides the view, and its size and padding are then not applied.
        if (TextUtils.isEmpty(builder.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
            setPaddingDp(title, builder.titlePadding);
        }

        TextView content = findViewById(R.id.tv_guide_content);
        content.setText(builder.content);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
        content.setTextColor(builder.contentColor);
        // Without setContentPadding, the layout's own padding stays.
        setPaddingDp(content, builder.contentPadding);

        TextView cancel = findViewById(R.id.tv_guide_cancel);
        // Empty or null text falls back to the string resource; the color is a resource id
        // resolved here.
        cancel.setText(TextUtils.isEmpty(builder.cancelText) ? context.getString(R.string.ui_dialog_cancel) : builder.cancelText);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.cancelTextSize);
        cancel.setTextColor(ContextCompat.getColor(context, builder.cancelTextColor));
        cancel.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the dialog is already closing when the
            // listener acts.
            dismiss();
            if (builder.listener != null) {
                builder.listener.onCancel();
            }
        });

        // Same fallback and color resolution as the cancel button, using the confirm string.
        TextView confirm = findViewById(R.id.tv_guide_confirm);
        confirm.setText(TextUtils.isEmpty(builder.confirmText) ? context.getString(R.string.ui_dialog_confirm) : builder.confirmText);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.confirmTextSize);
        confirm.setTextColor(ContextCompat.getColor(context, builder.confirmTextColor));
        confirm.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onConfirm();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is four fifths of the screen. Multiplying before dividing keeps integer
            // precision: for example, 1080 px gives 1080 * 4 / 5 = 864.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * padding holds left, top, right, bottom in dp, the order in which the Builder's setters store
     * it; null keeps the view's padding.
     */
    private static void setPaddingDp(View view, int[] padding) {
        if (padding != null) {
            Context context = view.getContext();
            view.setPadding(dp(context, padding[0]), dp(context, padding[1]), dp(context, padding[2]), dp(context, padding[3]));
        }
    }

    private static int dp(Context context, float value) {
        // Rounds to the nearest pixel: 0.5 dp at density 1.5 is 0.75, which gives 1.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Each setter stores one value and returns this for chaining, and unset values keep the field
     * defaults. The colors differ in kind: contentColor is a color value, while the button colors
     * are resource ids.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private int titleSize = 18;
        private int[] titlePadding;
        private String content;
        private int contentSize = 14;
        private int[] contentPadding;
        /**
         * A resolved color value, so the Builder resolves its default in the constructor; the
         * button colors stay resource ids and the dialog resolves them.
         */
        private int contentColor;
        private String cancelText;
        private int cancelTextSize = 15;
        private int cancelTextColor = R.color.ui_dialog_text_secondary;
        private String confirmText;
        private int confirmTextSize = 15;
        private int confirmTextColor = R.color.ui_button_primary;
        private int cornerRadius = 8;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Null is allowed; the buttons then only dismiss.
         */
        private OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
            contentColor = ContextCompat.getColor(context, R.color.ui_dialog_text_secondary);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** sp */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /** dp */
        public Builder setTitlePadding(int left, int top, int right, int bottom) {
            this.titlePadding = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** sp */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** dp */
        public Builder setContentPadding(int left, int top, int right, int bottom) {
            this.contentPadding = new int[]{left, top, right, bottom};
            return this;
        }

        /** A colour value (not a resource id). */
        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /** sp */
        public Builder setCancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        /** A colour resource id. */
        public Builder setCancelTextColor(int colorRes) {
            this.cancelTextColor = colorRes;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /** sp */
        public Builder setConfirmTextSize(int confirmTextSize) {
            this.confirmTextSize = confirmTextSize;
            return this;
        }

        /** A colour resource id. */
        public Builder setConfirmTextColor(int colorRes) {
            this.confirmTextColor = colorRes;
            return this;
        }

        /** dp */
        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current values; the dialog is not shown.
         */
        public GuideDialog build() {
            return new GuideDialog(this);
        }
    }
}
