/*
 * Checks that an empty content description leaves the existing one in place. It also checks that
 * accessibility counts as off both for a null context and for the Robolectric application.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityUtilsTest {

    @Test
    public void emptyDescriptionKeepsTheOldOne() {
        View view = new View(RuntimeEnvironment.getApplication());
        AccessibilityUtils.setDescription(view, "Play");
        AccessibilityUtils.setDescription(view, "");
        assertEquals("Play", view.getContentDescription());
        assertFalse(AccessibilityUtils.isAccessibilityEnabled(null));
        assertFalse(AccessibilityUtils.isAccessibilityEnabled(RuntimeEnvironment.getApplication()));
    }
}
