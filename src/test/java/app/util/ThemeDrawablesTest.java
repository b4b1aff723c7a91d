/*
 * The theme is read through the AppThemeInstance singleton. Before each test, reflection points
 * its static mContext at this test's application and init reloads it. After each test, the
 * last-theme preference is emptied and init runs again. A test switches theme by storing edited
 * apptpl.json text in a preference and calling init. progressColour digs the colour out of the
 * bar's progress layer.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AssetUtils;
import utils.PrefUtils;

/**
 * The progress bar and the text cursor in the theme's colour: red, or blue in a blue theme; a
 * downloaded theme's image rounding.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDrawablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The theme keeps the application it was first made with; each test has a new one. Its init
     * also stores this install's version, so a later init keeps the stored theme.
     */
    @Before
    public void themeReadsThisApplication() throws Exception {
        Field context = AppThemeInstance.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is static, so the field is set with a null target.
        context.set(null, app);
        AppThemeInstance.getInstance().init();
    }

    @After
    public void backToTheAssetTheme() {
        // Clears the stored theme and runs init again, so that no other test starts from the blue
        // theme.
        PrefUtils.putString(app, AppThemeInstance.APP_THEME_LAST, "");
        AppThemeInstance.getInstance().init();
    }

    @Test
    public void theProgressBarAndCursorTakeTheThemeColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int red = ContextCompat.getColor(app, R.color.color_theme_red);
        int blue = ContextCompat.getColor(app, R.color.color_theme_blue);
        // With the asset theme, the bar uses the red theme colour.
        assertEquals(red, progressColour(ThemeDrawables.getProgressBarDrawable(activity)));

        PrefUtils.putString(app, AppThemeInstance.APP_THEME_LAST,
                AssetUtils.readAsset(app, "apptpl.json").replace("\"redcolor\"", "\"bluecolor\""));
        AppThemeInstance.getInstance().init();
        assertEquals(blue, progressColour(ThemeDrawables.getProgressBarDrawable(activity)));
        EditText field = new EditText(activity);
        ThemeDrawables.applyCursorTheme(activity, field);
        Drawable cursor = field.getTextCursorDrawable();
        assertTrue(String.valueOf(cursor), cursor instanceof GradientDrawable);
        assertEquals(blue, ((GradientDrawable) cursor).getColor().getDefaultColor());
        // The cursor is a GradientDrawable in the theme colour with an intrinsic width of 4.
        assertEquals(4, cursor.getIntrinsicWidth());
    }

    @Test
    public void aCompletelyDownloadedThemeHandsItsImageRoundingToTheApplication() {
        // Starts false with the asset theme, whose imageRadian of 0 the next step changes to 1.
        assertFalse(BaseApplication.instance().isRoundImg());
        PrefUtils.putString(app, AppThemeInstance.APP_THEME,
                AssetUtils.readAsset(app, "apptpl.json").replace("\"imageRadian\": 0", "\"imageRadian\": 1"));
        AppThemeInstance.getInstance().init();
        assertTrue(BaseApplication.instance().isRoundImg());
    }

    private static int progressColour(Drawable bar) {
        // The bar is a LayerDrawable whose progress layer is a ClipDrawable wrapping a
        // GradientDrawable. The colour is that inner shape's default, so these casts fail if the
        // drawable's structure changes.
        Drawable progress = ((LayerDrawable) bar).findDrawableByLayerId(android.R.id.progress);
        return ((GradientDrawable) ((ClipDrawable) progress).getDrawable()).getColor().getDefaultColor();
    }
}
