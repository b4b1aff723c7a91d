package app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The search page's bottom prompt, asking whether the results of the keyword it was made with
 * were what the user looked for. A tap closes it.
 */
public class SearchPopup extends PopupWindow {
    private final Activity activity;

    public SearchPopup(Activity activity, String searchKey) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        TextView text = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setBackgroundColor(Color.parseColor("#F2F2F2"));
        text.setTextColor(Color.parseColor("#333333"));
        text.setText("没有找到“" + searchKey + "”的相关内容？");
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }

    /** Shows the prompt at the bottom of the page. */
    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
