/*
 * applyTextZoom sets a WebView's text zoom from the reader's choice times the activity's font
 * scale. The product is cut to a whole number and then held between 50 and 200.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's text size from the reader's choice (1 to 4) and the system font scale, kept within 50-200%. */
@RunWith(RobolectricTestRunner.class)
public class TextZoomHelperTest {

    @Test
    public void theChosenSizeFollowsTheSystemScaleWithinItsLimits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(activity);
        TextZoomHelper.applyTextZoom(1, page, activity);
        // At the default font scale of 1.0, choice 1 gives 94 and choice 4 gives 115.
        assertEquals(94, page.getSettings().getTextZoom());
        TextZoomHelper.applyTextZoom(4, page, activity);
        assertEquals(115, page.getSettings().getTextZoom());
        TextZoomHelper.applyTextZoom(9, page, activity);
        // A choice outside 1 to 4 gives 100, the same base the last check implies for choice 2 (40
        // / 0.4).
        assertEquals(100, page.getSettings().getTextZoom());

        Configuration large = activity.getResources().getConfiguration();
        large.fontScale = 1.8f;
        // The font scale is changed through updateConfiguration so that the next call reads the
        // new value from the activity's resources.
        activity.getResources().updateConfiguration(large, activity.getResources().getDisplayMetrics());
        TextZoomHelper.applyTextZoom(4, page, activity);
        assertEquals(200, page.getSettings().getTextZoom()); // 115 x 1.8 = 207
        TextZoomHelper.applyTextZoom(1, page, activity);
        assertEquals(169, page.getSettings().getTextZoom()); // 94 x 1.8 = 169.2, cut
        large.fontScale = 0.4f;
        activity.getResources().updateConfiguration(large, activity.getResources().getDisplayMetrics());
        TextZoomHelper.applyTextZoom(2, page, activity);
        assertEquals(50, page.getSettings().getTextZoom()); // 100 x 0.4 = 40
    }
}
