/*
 * Checks the home that MainActivity shows when the variant system property is "jxxw2". The
 * property is set before the activity is built. settle() lets the stub server's replies and any
 * posted work finish. home() picks the first attached MainFragment and casts it. The tests read
 * the status bar view's background alpha as the header's transparency, switch pager tabs, open the
 * more popup, and check that the server's float advert shows only on tab 0. The After method
 * clears the property and the sticky FloatEvent, so the next test starts on the default variant
 * with no leftover advert.
 */
package com.dravator.basic.main.fragment;

import static app.robolectric.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.events.FloatEvent;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.config.AppVariant;
import app.robolectric.StubServerRule;

/** The jxxw2 variant's home: a transparent title bar over the home tab, solid on the others. */
@RunWith(RobolectricTestRunner.class)
public class MainJXXW2FragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void clearVariant() {
        System.clearProperty(AppVariant.VARIANT_PROPERTY);
        // A sticky event stays on the default bus and would be handed to the next subscriber that
        // registers in a later test.
        EventBus.getDefault().removeStickyEvent(FloatEvent.class);
    }

    private static int alpha(View view) {
        // Assumes the background is a ColorDrawable. Alpha 0 is fully transparent and 255 fully
        // opaque.
        return ((ColorDrawable) view.getBackground()).getAlpha();
    }

    private static MainJXXW2Fragment home(MainActivity main) {
        // The cast throws ClassCastException if the variant chose another MainFragment subclass,
        // and get() throws if no MainFragment is attached.
        return (MainJXXW2Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
    }

    @Test
    public void theJxxw2VariantStartsOnItsHomeAndTheHeaderFollowsTheTab() throws Exception {
        System.setProperty(AppVariant.VARIANT_PROPERTY, "jxxw2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MainJXXW2Fragment home = home(main);
        assertTrue(home.titles.size() > 1);
        assertEquals(View.VISIBLE, home.titleBar.getMoreLayout().getVisibility());
        // On tab 0 the status bar strip starts fully transparent.
        assertEquals(0, alpha(home.titleBar.statusBarView));

        home.viewPager.setCurrentItem(1, false);
        settle();
        // Tab 1 makes the strip opaque, and going back to tab 0 restores alpha 0. So the alpha
        // follows the current item, not just the first layout.
        assertEquals(255, alpha(home.titleBar.statusBarView));
        home.viewPager.setCurrentItem(0, false);
        settle();
        assertEquals(0, alpha(home.titleBar.statusBarView));
        assertEquals("搜索你感兴趣的内容", home.titleBar.getSearchText().getText().toString());

        home.titleBar.getMoreLayout().performClick();
        settle();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The more click must show a popup window and turn the more icon by 45 degrees, compared
        // with a tolerance of 0.1.
        assertEquals(45f, home.titleBar.getMoreIcon().getRotation(), 0.1f);
    }

    @Test
    public void theServersFloatAdvertShowsOnTheHomeTabOnly() throws Exception {
        System.setProperty(AppVariant.VARIANT_PROPERTY, "jxxw2");
        // the site config as the splash loads it; its float request answers before the home is built
        AppVariant.loadSiteInfo(RuntimeEnvironment.getApplication(), RetrofitManager.getInstance().getRetrofit()).blockingFirst();
        // Only create runs here. The settle below drains the work it queued before start,
        // postCreate, resume and visible follow in the next step.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        settle();
        MainJXXW2Fragment home = home(controller.start().postCreate(null).resume().visible().get());
        settle();
        // The advert is looked up by id inside the fragment's root layout.
        View advert = home.rootLayout.findViewById(R.id.cl_advert);
        assertEquals(View.VISIBLE, advert.getVisibility());

        home.viewPager.setCurrentItem(1, false);
        // No settle comes between the tab switch and the assertion, so the visibility change has
        // to happen synchronously inside setCurrentItem.
        assertEquals(View.GONE, advert.getVisibility());
        home.viewPager.setCurrentItem(0, false);
        assertEquals(View.VISIBLE, advert.getVisibility());
    }
}
