package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.main.R;

import utils.PrefUtils;

/**
 * The one-time guide to binding (the site config's cover-layer picture over the main screen).
 * Closing it, by the button, the picture or back, records that it was shown, so the main screen
 * doesn't ask for it again.
 */
public class BindGuideDialog extends Dialog {

    /** The flag the main screen reads before showing this guide. */
    private static final String KEY_SHOW = "KEY_SHOW_BINDING_STREET_GUILD_DIALOG";

    private final Activity activity;
    private final String imageUrl;

    public BindGuideDialog(Activity activity, String imageUrl) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_guide);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ImageView image = findViewById(R.id.iv_bind_guide);
        Glide.with(activity).load(imageUrl).into(image);
        image.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_bind_guide_close).setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> PrefUtils.putBoolean(activity, KEY_SHOW, false));
    }
}
