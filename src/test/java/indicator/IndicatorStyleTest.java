/*
 * Checks the indicator style's dp conversion on the system display metrics and its defaults when
 * only the selected color is set.
 */
package indicator;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatorStyleTest {

    @Test
    public void sizesComeFromDpOnTheSystemDisplay() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The product is truncated, not rounded: at a density of 1.5, 3 dp gives 4.5 and then 4
        // px.
        assertEquals((int) (3f * density), IndicatorStyle.dpToPx(3f));
        IndicatorStyle style = new IndicatorStyle().setSelectedColor(0xFF0000FF);
        // An unset selected text size defaults to 24 dp in pixels.
        assertEquals(IndicatorStyle.dpToPx(24f), style.getSelectedTextSize());
        assertEquals(0xFF0000FF, style.getSelectedColor());
        assertEquals(0xFFEEEEEE, style.getNormalColor());
    }
}
