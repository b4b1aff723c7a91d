/*
 * Checks that transformPage resets the page before applying a subclass's effect. A scaleX of 3
 * left from earlier goes back to 1 and alpha goes back to 1, while the subclass's scaleY stays.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePageTransformerTest {

    @Test
    public void resetsThePageThenAppliesTheEffect() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 400, 600);
        page.setScaleX(3f);
        BasePageTransformer scale = new BasePageTransformer() {
            @Override
            public void applyTransform(View p, float position) {
                // At position 0.5 this gives 1 − 0.5 / 2 = 0.75, the scaleY checked below.
                p.setScaleY(1f - Math.abs(position) / 2);
            }
        };
        scale.transformPage(page, 0.5f);
        assertEquals(1f, page.getScaleX(), 0f);
        assertEquals(0.75f, page.getScaleY(), 0f);
        // The page moves up by position times its height: −0.5 × 600 = −300.
        assertEquals(-300f, page.getTranslationY(), 0f);
        assertEquals(1f, page.getAlpha(), 0f);
        // At position 1 the page's alpha must be 0.
        scale.transformPage(page, 1f); // off screen: faded out
        assertEquals(0f, page.getAlpha(), 0f);
    }
}
