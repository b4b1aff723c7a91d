/*
 * Renders LoadingDrawable into a real bitmap to check the colour of its spokes and its empty
 * centre. It then drives the main looper to check that start keeps turning the rotation in whole
 * 30-degree spoke steps until stop.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadingDrawableTest {

    @Test
    public void drawsSpokesInItsColour() {
        LoadingDrawable d = new LoadingDrawable();
        d.setColor(Color.RED);
        d.setBounds(0, 0, 220, 220);
        Bitmap bitmap = Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(bitmap));
        // lastWidth records the width of the bounds used in the last draw.
        assertEquals(220, d.lastWidth);
        // after 12 turns of 30 degrees the first spoke (alpha 85) is back at 3 o'clock: x 160..220
        int pixel = bitmap.getPixel(200, 110);
        assertEquals(255, Color.red(pixel));
        assertEquals(0, Color.green(pixel));
        assertEquals(0, Color.alpha(bitmap.getPixel(110, 110))); // the centre stays empty
    }

    @Test
    public void runsUntilStoppedAndSnapsRotationToSpokes() {
        LoadingDrawable d = new LoadingDrawable();
        d.start();
        assertTrue(d.isRunning());
        // 700 ms of looper time must pass at least one step, and the rotation must land on a
        // multiple of 30.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, d.rotation % 30);
        assertTrue(d.rotation >= 30);
        d.stop();
        assertFalse(d.isRunning());
    }
}
