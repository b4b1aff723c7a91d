package app.popup;

import android.content.Context;
import android.view.Gravity;

import popup.MoreMenuPopup;
import razerdp.basepopup.BasePopupWindow;

/** The home title bar's "more" tools, dropped under its icon: the scan entry. */
public class MoreToolPopup extends BasePopupWindow {

    public MoreToolPopup(Context context) {
        super(context);
        setContentView(MoreMenuPopup.scanMenu(context, this::dismiss));
        setPopupGravity(Gravity.BOTTOM);
    }
}
