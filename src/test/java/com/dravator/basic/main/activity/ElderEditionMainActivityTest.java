/*
 * Starts the splash screen with two prefs preset: the privacy acceptance flag keyed by the current
 * version tag, and the aging flag. The splash must then launch the elder main screen, or the jyqh
 * variant's own subclass when that variant is chosen through a system property. Grid tiles are
 * found by their text after the RecyclerView is forced through a layout, and a tap must start the
 * matching page. The enter button must clear the aging pref, finish the elder screen and open
 * MainActivity with both the clear-top and single-top flags.
 */
package com.dravator.basic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.R;
import com.dravator.basic.main.guide.SplashActivity;
import com.dravator.basic.main.guide.UrlActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppVariant;
import app.robolectric.StubServerRule;
import sg.AppContextProvider;
import utils.PrefUtils;

/** The elder editions: reached from the start when the aging pref is set; their grids open sections. */
@RunWith(RobolectricTestRunner.class)
public class ElderEditionMainActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The variant property is global to the JVM, so it is cleared after every test to keep the
     * jyqh choice from leaking into others.
     */
    @After
    public void clearVariant() {
        System.clearProperty(AppVariant.VARIANT_PROPERTY);
    }

    @Test
    public void theAgingPrefLeadsFromTheStartToTheElderGridWhoseTilesOpenTheirPages() throws Exception {
        // The privacy key is the fixed prefix plus the running version's tag, built the same way
        // the app reads it, so the splash finds it already accepted.
        PrefUtils.putBoolean(app, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(app), true);
        PrefUtils.putBoolean(app, "KEY_AGING_VERSION", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The hand-over is polled rather than read at once, since the splash may start its
        // successor only after posted work has run.
        Intent next = awaitNextActivity();
        assertEquals(ElderEditionMainActivity.class.getName(), next.getComponent().getClassName());
        ElderEditionMainActivity elder = Robolectric.buildActivity(ElderEditionMainActivity.class, next).setup().get();
        tap(elder, "积分商城");
        // A tile tap starts its page immediately, so the next started intent is read without
        // waiting.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
        // enter: back to the main screen with both flags (the second withFlags used to replace the first)
        elder.findViewById(R.id.bt_enter).performClick();
        Intent main = awaitNextActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking with the pair isolates it from other flags on the intent, and the result must
        // equal the pair, so losing either flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                main.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // A default of true means this passes only if the pref was stored as false, not merely
        // removed.
        assertFalse(PrefUtils.getBoolean(app, "KEY_AGING_VERSION", true));
        assertTrue(elder.isFinishing());
    }

    @Test
    public void theJyqhVariantGetsItsOwnGrid() throws Exception {
        System.setProperty(AppVariant.VARIANT_PROPERTY, "jyqh");
        PrefUtils.putBoolean(app, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(app), true);
        PrefUtils.putBoolean(app, "KEY_AGING_VERSION", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = awaitNextActivity();
        assertEquals(JYQHElderEditionMainActivity.class.getName(), next.getComponent().getClassName());
        JYQHElderEditionMainActivity elder = Robolectric.buildActivity(JYQHElderEditionMainActivity.class, next).setup().get();
        assertNotNull(findTile(elder, "随手拍"));
        // Opening this variant's screen must also store 4 under WORD_SIZE.
        assertEquals(4, PrefUtils.getInt(app, "WORD_SIZE"));
    }

    private static void tap(android.app.Activity activity, String title) {
        View tile = findTile(activity, title);
        assertNotNull(title, tile);
        tile.performClick();
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so the adapter binds its visible rows, then
     * compares only direct children that are TextViews; a tile wrapped in a layout, or one outside
     * the laid-out area, yields null.
     */
    private static View findTile(android.app.Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // contentEquals compares any CharSequence, so styled text matches as well as a plain
            // String.
            if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) return child;
        }
        return null;
    }

    /**
     * Up to 150 rounds, each sleeping 20 ms for background threads and advancing the main looper
     * 100 ms: about 3 s of real time and 15 s of looper time; null if nothing started, which then
     * fails at getComponent.
     */
    private Intent awaitNextActivity() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }
}
