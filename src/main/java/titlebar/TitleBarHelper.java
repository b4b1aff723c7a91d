package titlebar;

import android.graphics.Color;

/** Shared looks of the title bar. */
public final class TitleBarHelper {

    private TitleBarHelper() {
    }

    /** The plain style of a picker's bar: white, its title dark (TitleBar's own title colour). */
    public static void setupStyle(TitleBar titleBar) {
        titleBar.setBackgroundColor(Color.WHITE);
    }
}
