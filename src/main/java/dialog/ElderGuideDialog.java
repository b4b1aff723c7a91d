package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.main.R;

import app.config.AppVariant;
import utils.PrefUtils;

/**
 * The one-time offer of the elder edition on the main screen. It is shown once: closing it either
 * way records that. Switching opens the elder edition (which turns the aging mode on itself) and
 * closes the main screen.
 */
public class ElderGuideDialog extends Dialog {

    /** The flag the main screen reads before offering the elder edition. */
    private static final String KEY_SHOW = "KEY_SHOW_ELDER_GUILD_DIALOG";

    private final Activity activity;

    public ElderGuideDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_guide);
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2.5f);
        findViewById(R.id.ll_guide_root).setBackground(background);

        TextView title = findViewById(R.id.tv_guide_title);
        title.setText(R.string.elder_guide_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(padding, padding, padding, padding / 2);
        TextView content = findViewById(R.id.tv_guide_content);
        content.setText(R.string.elder_guide_content);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setPadding(padding, 0, padding, padding);
        TextView cancel = findViewById(R.id.tv_guide_cancel);
        cancel.setText(R.string.elder_guide_cancel);
        cancel.setTextColor(ContextCompat.getColor(activity, R.color.ui_dialog_text_secondary));
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = findViewById(R.id.tv_guide_confirm);
        confirm.setText(R.string.elder_guide_confirm);
        confirm.setTextColor(ContextCompat.getColor(activity, R.color.ui_button_primary));
        confirm.setOnClickListener(v -> {
            dismiss();
            openElderEdition();
        });
        setOnDismissListener(d -> PrefUtils.putBoolean(activity, KEY_SHOW, false));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The same elder edition route the splash picks when the aging mode is on. */
    private void openElderEdition() {
        String path = AppVariant.isJyqh() ? "/main/JYQHElderEditionMainActivity" : "/main/ElderEditionMainActivity";
        ARouter.getInstance().build(path).navigation(activity);
        activity.finish();
    }
}
