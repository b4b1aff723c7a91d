/*
 * Sets the variant property to "shsj", starts MainActivity against the stub server and settles,
 * then finds the attached MainFragment and casts it to MainSHSJFragment. The test checks that the
 * banner, the row below the carousel and the channel container are visible. It also checks that
 * the header list adapter holds a channel row followed by a service row, both built from the
 * server's channels. The After method clears the property so later tests get the default variant.
 */
package com.dravator.basic.main.fragment;

import static app.robolectric.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppVariant;
import app.robolectric.StubServerRule;

/** The shsj variant's home: banner, channel row and service grid from the lbfw / sjsyfwpd channels. */
@RunWith(RobolectricTestRunner.class)
public class MainSHSJFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void clearVariant() {
        System.clearProperty(AppVariant.VARIANT_PROPERTY);
    }

    @Test
    public void theShsjVariantStartsOnItsHomeWithTheServersHeader() throws Exception {
        System.setProperty(AppVariant.VARIANT_PROPERTY, "shsj");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The cast throws ClassCastException if the property did not select this subclass.
        MainSHSJFragment home = (MainSHSJFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        assertEquals(View.VISIBLE, home.banner.getVisibility());
        assertEquals(View.VISIBLE, home.rvBelowCarousel.getVisibility());
        // the channel row (20026, sjsyfwpd's two channels), then the services (20019, lbfw's three)
        assertEquals(2, home.getHeaderListAdapter().getItemCount());
        assertEquals(20026, home.getHeaderListAdapter().getData().get(0).getType());
        // The second entry's item data is treated as a List, and its size must be 3.
        assertEquals(3, ((java.util.List<?>) home.getHeaderListAdapter().getData().get(1).getItemData()).size());
        assertEquals(View.VISIBLE, home.rootView.findViewById(R.id.rlChannelContainer).getVisibility());
        // A non-empty titles list shows the channel tabs were loaded.
        assertTrue(home.titles.size() > 0);
    }
}
