/*
 * Only a Builder can create the sheet, because the constructor is private. The sheet keeps its
 * builder and reads the builder's flags at construction, then reads the items and listener when
 * the dialog first builds its content. Each menu item becomes a full-width row of centred 16sp
 * text, 50dp tall, stacked top to bottom on a white background. The window sits at the bottom of
 * the screen, as wide as the screen and as tall as its rows. A tapped row dismisses the sheet
 * before the listener runs.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu sheet at the bottom of the screen: one row a menu item. A tap on a row closes the sheet
 * and tells the item listener the row's position; back or a touch outside cancels it.
 */
public class ActionSheet extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(ActionSheet sheet, MenuItem item, int position);
    }

    public static class MenuItem {
        public final String title;

        public MenuItem(String title) {
            this.title = title;
        }
    }

    private final Builder builder;

    /**
     * The cancel flags and the cancel listener are applied here, once. Builder changes made after
     * build do not reach them.
     */
    private ActionSheet(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setOnCancelListener(builder.cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Activity activity = builder.activity;
        // Converts 50dp to pixels at the activity's density. For example, at density 2.0 a row is
        // 100px tall.
        int rowHeight = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < builder.items.size(); i++) {
            MenuItem item = builder.items.get(i);
            // A final copy of the loop index, because the click lambda cannot capture the changing
            // i.
            int position = i;
            TextView row = new TextView(activity);
            row.setText(item.title);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER);
            row.setOnClickListener(v -> {
                // dismiss is not a cancel, so a row tap never calls the cancel listener.
                // Dismissing first lets the listener open another dialog without this one still
                // showing.
                dismiss();
                if (builder.itemClickListener != null) {
                    // The listener gets this sheet, the tapped item and the item's index in the
                    // order it was added.
                    builder.itemClickListener.onItemClick(this, item, position);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        setContentView(root);
        // The layout is set after setContentView and only when a window exists. This makes the
        // sheet span the full width and wrap its rows instead of using the dialog's default size.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the sheet unless its screen is closing. */
    public void showDialog() {
        // Showing a dialog on an activity that is finishing can fail, so the sheet is skipped in
        // that case.
        if (!builder.activity.isFinishing()) {
            show();
        }
    }

    /**
     * Collects the options for one sheet. By default, back and a touch outside both cancel the
     * sheet.
     */
    public static class Builder {
        private final Activity activity;
        private final List<MenuItem> items = new ArrayList<>();
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private OnItemClickListener itemClickListener;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Rows appear in the order items are added, and that order gives each row its position.
         */
        public Builder addItem(MenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /** Called when the sheet is closed without a row: back or a touch outside. */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Each call creates a new sheet that shares this builder, including its item list.
         */
        public ActionSheet build() {
            return new ActionSheet(this);
        }
    }
}
