package app.robolectric;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks through a view tree for what the tests check. */
public final class Views {
    private Views() {
    }

    /** The first TextView under view (itself included) that shows text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
