package titlebar;

import android.graphics.Color;
import android.view.View;

/** Shared looks of the title bar. */
public final class TitleBarHelper {

    private TitleBarHelper() {
    }

    /** The plain style of a picker's bar: white, its title dark (TitleBar's own title colour). */
    public static void setupStyle(TitleBar titleBar) {
        titleBar.setBackgroundColor(Color.WHITE);
    }

    /** Gives a home's title bar its background colour as it fades in or out over the header. */
    public static void applyAlpha(View titleBar, int color) {
        titleBar.setBackgroundColor(color);
    }
}
