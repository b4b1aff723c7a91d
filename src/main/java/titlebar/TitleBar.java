/*
 * A FrameLayout built in code with three children placed by gravity: a centred title, a square
 * left ImageButton and a right TextView. Both buttons stay hidden until their setter configures
 * and shows them. Sizes derive from a 48dp height computed once in the constructor, and
 * getLeftButton and getRightButton expose the views for further styling.
 */
package titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The work screens' title bar: a left button (icon or text), the centred title and a right
 * button (text or icon).
 */
public class TitleBar extends FrameLayout {
    private final TextView titleView;
    private final ImageButton leftButton;
    private final TextView rightButton;

    public TitleBar(Context context) {
        super(context);
        // 48dp converted to pixels, e.g. 144 px at density 3; it sets the minimum height, the left
        // button's square size and the right button's height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftButton = new ImageButton(context);
        leftButton.setBackground(null);
        leftButton.setVisibility(GONE);
        addView(leftButton, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        rightButton = new TextView(context);
        rightButton.setGravity(Gravity.CENTER);
        // Horizontal padding is a quarter of that height, e.g. 36 px on each side at 144 px.
        rightButton.setPadding(height / 4, 0, height / 4, 0);
        rightButton.setVisibility(GONE);
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The left button: its icon (0: none), content description from textRes (0: none), the click. */
    public void setLeftImageButton(int textRes, int iconRes, View.OnClickListener listener) {
        // A zero icon keeps any earlier image and a zero text keeps any earlier description, so a
        // later call with 0 leaves the previous value in place.
        if (iconRes != 0) {
            leftButton.setImageResource(iconRes);
        }
        if (textRes != 0) {
            leftButton.setContentDescription(getResources().getString(textRes));
        }
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }

    /** The right button: its text (0: none), an icon on its left (0: none), the click. */
    public void setRightBtn(int textRes, int iconRes, View.OnClickListener listener) {
        // Unlike the left button, zero here clears: the text becomes empty, and an iconRes of 0
        // removes the left drawable.
        rightButton.setText(textRes == 0 ? "" : getResources().getString(textRes));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
    }

    public ImageButton getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setRightBtnTextColor(int color) {
        rightButton.setTextColor(color);
    }
}
