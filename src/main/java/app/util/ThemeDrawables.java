package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.lang.reflect.Field;

/**
 * Chooses drawables and cursor colour to match the app theme: blue when the blue theme is active,
 * red for any other theme.
 */
public class ThemeDrawables {



    public static Drawable getProgressBarDrawable(Context context) {
        if (AppThemeInstance.getInstance().isBlueTheme()) {
            return ContextCompat.getDrawable(context, R.drawable.blue_progress_bar);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.red_progress_bar);
        }
    }

    public static void applyCursorTheme(Context context, EditText editText) {
        GradientDrawable cursorDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.edittext_cursor_drawable);
        if (AppThemeInstance.getInstance().isBlueTheme()) {
            cursorDrawable.setColor(ContextCompat.getColor(context, R.color.color_theme_blue));
        } else {
            cursorDrawable.setColor(ContextCompat.getColor(context, R.color.color_theme_red));
        }
        // GradientDrawable sizes are in pixels, so the cursor is 4 wide and 20 tall whatever the
        // screen density.
        cursorDrawable.setSize(4, 20);
        // Android 10 and later take the drawable. Older ones take the resource id through a
        // private TextView field (the colour and size set above are in its shared state). Any
        // exception is swallowed, so a failed lookup or set leaves the view unchanged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.setTextCursorDrawable(cursorDrawable);
            } else {
                Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorDrawableResField.setAccessible(true);
                cursorDrawableResField.set(editText, R.drawable.edittext_cursor_drawable);
            }
        } catch (Exception ignore) {
        }
    }

}
