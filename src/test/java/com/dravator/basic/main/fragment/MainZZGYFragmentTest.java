/*
 * Sets the variant to "zzgy", starts MainActivity against the stub server, settles and takes the
 * first attached MainFragment, asserting it is a MainZZGYFragment. It then checks the title bar's
 * search hint, and that the last child of the icon container is a LinearLayout holding two icons,
 * the first of which has a click listener. The property is cleared after the test.
 */
package com.dravator.basic.main.fragment;

import static app.robolectric.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.dravator.basic.main.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppVariant;
import app.robolectric.StubServerRule;

/** The zzgy variant's home: the channel tabs with its search hint and the broadcast and TV icons. */
@RunWith(RobolectricTestRunner.class)
public class MainZZGYFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void clearVariant() {
        System.clearProperty(AppVariant.VARIANT_PROPERTY);
    }

    @Test
    public void theZzgyVariantStartsOnItsHomeWithTheTwoIcons() throws Exception {
        System.setProperty(AppVariant.VARIANT_PROPERTY, "zzgy");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        assertTrue(home instanceof MainZZGYFragment);
        assertEquals("请输入搜索内容", home.titleBar.getSearchText().getText().toString());
        // The icon group is taken as the container's last child. Anything appended after it would
        // break the LinearLayout cast or the count.
        View icons = home.titleBar.getIconContainer().getChildAt(home.titleBar.getIconContainer().getChildCount() - 1);
        assertEquals(2, ((LinearLayout) icons).getChildCount());
        // Only the first icon's click listener is checked.
        assertTrue(((LinearLayout) icons).getChildAt(0).hasOnClickListeners());
    }
}
