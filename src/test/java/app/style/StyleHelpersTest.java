/*
 * Checks the style helpers under Robolectric: darkening a colour and judging whether it is light,
 * the three-state button background built from one colour, and a file's MD5 digest as upper-case
 * hex.
 */
package app.style;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleHelpersTest {

    @Test
    public void darkenCutsEachChannelTo80PercentAndIsLightUsesWeightedBrightness() {
        // Red, green and blue are each scaled to 80 percent, so 100, 150, 200 becomes 80, 120,
        // 160, and alpha 0x40 is kept.
        assertEquals(Color.argb(0x40, 80, 120, 160), ColorUtils.darken(Color.argb(0x40, 100, 150, 200)));
        assertTrue(ColorUtils.isLight(Color.WHITE));
        assertFalse(ColorUtils.isLight(0xFF808080));
        assertFalse(ColorUtils.isLight(Color.rgb(192, 192, 192))); // exactly 192 is not above it
    }

    @Test
    public void buttonDrawablePressesDarkerAndDisablesGrey() {
        StateListDrawable d = StateDrawables.createButtonDrawable(8, Color.rgb(100, 150, 200));
        // The order matters. Index 0 is enabled and pressed and uses the darkened colour, and
        // index 1 uses the given colour. Index 2 has an empty state set, so it matches any state
        // left over, such as disabled, and is grey.
        assertEquals(3, d.getStateCount());
        assertArrayEquals(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, d.getStateSet(0));
        assertEquals(Color.rgb(80, 120, 160), colorOf(d, 0));
        assertEquals(Color.rgb(100, 150, 200), colorOf(d, 1));
        assertEquals(0, d.getStateSet(2).length);
        assertEquals(Color.GRAY, colorOf(d, 2));
        // The radius argument 8 must come back as a 10 px corner radius on the grey state.
        assertEquals(10f, ((GradientDrawable) d.getStateDrawable(2)).getCornerRadius(), 0f);
    }

    private static int colorOf(StateListDrawable d, int index) {
        return ((GradientDrawable) d.getStateDrawable(index)).getColor().getDefaultColor();
    }

    @Test
    public void md5OfFileIsUpperHexAndMissingFileGivesEmpty() throws Exception {
        File f = File.createTempFile("md5", ".txt");
        Files.write(f.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.md5(f));
        // Each byte becomes two upper-case digits read as unsigned, so -1 gives FF.
        assertEquals("3FFF", Md5Utils.toHex(new byte[]{0x3F, -1}));
        assertTrue(f.delete());
        // Once the file is deleted, the digest is an empty string rather than an exception.
        assertEquals("", Md5Utils.md5(f));
    }
}
