/*
 * A wrap-content dropdown built in code. The constructor wraps the scan menu in a frame and lets a
 * touch outside the popup dismiss it. scanMenu is static and takes its own close action, so the
 * same menu can be placed elsewhere; here that action is this popup's dismiss. setBackgroundColor
 * colours the frame, not the white menu inside it.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.QrScanDispatcher;

/** The home title bar's "more" menu, dropped under its icon: the scan entry. */
public class MoreMenuPopup extends PopupWindow {
    private final Context context;

    public MoreMenuPopup(Context context) {
        super(context);
        this.context = context;
        LinearLayout menu = scanMenu(context, this::dismiss);
        LinearLayout frame = new LinearLayout(context);
        frame.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(frame);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    /** The menu itself: its one entry, 扫一扫, closes the popup and starts the scan. */
    public static LinearLayout scanMenu(Context context, Runnable close) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        TextView scan = new TextView(context);
        scan.setText("扫一扫");
        scan.setTextColor(Color.parseColor("#222222"));
        scan.setGravity(Gravity.CENTER_VERTICAL);
        // The entry has 16 dp of padding at the sides and 8 dp at the top and bottom, which is 32
        // px and 16 px at density 2.
        int pad = (int) (16 * density);
        scan.setPadding(pad, pad / 2, pad, pad / 2);
        scan.setOnClickListener(v -> {
            // The popup closes first, so it is gone before the scan starts.
            close.run();
            QrScanDispatcher.helper.startScan(context);
        });
        menu.addView(scan);
        return menu;
    }

    public Context getContext() {
        return context;
    }

    /** The colour around the menu. */
    public void setBackgroundColor(int color) {
        // The content view is the frame that holds the menu, so only the area around the white
        // menu takes this colour.
        getContentView().setBackgroundColor(color);
    }
}
