package rj;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.util.NavigationHelper;
import config.JsonConfig;
import razerdp.basepopup.BasePopupWindow;

/**
 * The child-channel menu of the top bar: a drop-down list of the channels that the site config
 * lists under the menu key (a JSON array of channels, e.g. "child_channel_menu"). Tapping one
 * opens that channel and closes the menu.
 */
public class ChannelMenuPopup extends BasePopupWindow {

    public ChannelMenuPopup(Context context, String menuKey) {
        super(context);
        setContentView(R.layout.popup_channel_menu);
        LinearLayout list = findViewById(R.id.ll_channel_menu);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (ChannelBean channel : readChannels(menuKey)) {
            TextView row = new TextView(context);
            row.setText(channel.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(ContextCompat.getColor(context, R.color.ui_dialog_text));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding * 4 / 3, padding, padding * 4 / 3, padding);
            row.setOnClickListener(v -> {
                dismiss();
                NavigationHelper.openChannel(v.getContext(), channel);
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The channels under menuKey in the site config; none when it has no such array. */
    private static List<ChannelBean> readChannels(String menuKey) {
        List<ChannelBean> channels = new ArrayList<>();
        JsonElement element = menuKey == null ? null : JsonConfig.getInstance().getConfig().get(menuKey);
        if (element != null && element.isJsonArray()) {
            List<ChannelBean> parsed = new Gson().fromJson(element, new TypeToken<List<ChannelBean>>() {
            }.getType());
            for (ChannelBean channel : parsed) {
                if (channel != null) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }
}
