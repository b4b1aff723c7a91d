package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.QrScanDispatcher;
import razerdp.basepopup.BasePopupWindow;

/** The home title bar's "more" tools, dropped under its icon: the scan entry. */
public class MoreToolPopup extends BasePopupWindow {

    public MoreToolPopup(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        TextView scan = new TextView(context);
        scan.setText("扫一扫");
        scan.setTextColor(Color.parseColor("#222222"));
        scan.setGravity(Gravity.CENTER_VERTICAL);
        scan.setPadding(pad, pad / 2, pad, pad / 2);
        scan.setOnClickListener(v -> {
            dismiss();
            QrScanDispatcher.helper.startScan(context);
        });
        menu.addView(scan);
        setContentView(menu);
        setPopupGravity(Gravity.BOTTOM);
    }
}
