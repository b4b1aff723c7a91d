/*
 * Keeps at most one loading dialog, shared through a static field. show first closes the current
 * dialog, then builds and shows a new one over the activity found behind the context. Both the
 * dismiss listener and dismiss clear the field, so neither closing path leaves a stale reference.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.dravator.basic.main.R;

/**
 * The one app-wide loading dialog (spinner and message): show replaces any loading dialog still
 * open, dismiss closes it.
 */
public class LoadingDialogs {

    /**
     * The loading dialog showing now, or null.
     */
    private static Dialog current;

    /**
     * Shows the loading dialog with message over the context's activity. cancelable: back may
     * close it, and then cancelListener is told.
     */
    public static void show(Context context, String message, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        // Closing the old dialog first keeps only one spinner, even when the new one cannot be
        // shown.
        dismiss();
        Activity activity = activityOf(context);
        // If there is no activity behind the context, or it is finishing, nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView text = dialog.findViewById(R.id.tv_loading_message);
        // A null or empty message falls back to the default loading string.
        text.setText(TextUtils.isEmpty(message) ? activity.getString(R.string.loading_dialog_default) : message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(d -> {
            // A dialog that was replaced may finish dismissing later; this identity check stops it
            // from clearing the newer dialog.
            if (current == d) {
                current = null;
            }
        });
        current = dialog;
        dialog.show();
    }

    public static void dismiss() {
        Dialog dialog = current;
        // current is cleared before dismissing, so the dismiss listener sees a different value and
        // leaves the field alone.
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until an Activity appears. Reaching
        // a context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
