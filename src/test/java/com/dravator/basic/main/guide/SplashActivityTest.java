/*
 * Drives the app's start against the stub server. SplashActivity is set up, then helpers scan
 * every window's view tree for visible, attached text views to find consent buttons, the skip
 * countdown or the emulator notice, and climb to the nearest clickable ancestor to tap them.
 * awaitNextActivity alternates real sleeps, which let background threads run, with main-looper
 * idles, which fire timers, until Robolectric records a started activity. The tests cover:
 * first-launch consent leading to MainActivity with its tabs, a second launch skipping consent, a
 * splash ad fetched on one launch showing on the next, refusal closing the splash, and an emulator
 * build being blocked.
 */
package com.dravator.basic.main.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dravator.basic.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.common.AdFileCache;
import app.common.StoragePaths;
import sg.AppContextProvider;
import app.robolectric.StubServerRule;
import stubserver.StubServer;
import utils.PrefUtils;

/** The start: privacy consent, site config and channels from the server, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchAsksConsentThenOpensTheMainScreenWithTheThemeAndChannelTabs() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Tapping agree must write the per-version consent key that later launches check.
        clickable(find("同意")).performClick();
        assertTrue(PrefUtils.getBoolean(app, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(app)));
        Intent next = awaitNextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the recorded intent is launched by hand
        // here.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The returned intent is ignored. The call only lets MainActivity's network work and
        // timers run before the texts are read.
        awaitNextActivity();
        List<String> shown = texts();
        // The failure message is the full list of visible texts, to help diagnose which tab is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("首页", "本地", "问政")));
        assertTrue(shown.toString(), shown.contains("要闻"));
        // a bottom tab switches the page
        View bottomTabs = main.get().findViewById(com.dravator.basic.main.R.id.magic_indicator_main);
        // The search is limited to the bottom indicator, so the match comes from the bottom tabs
        // rather than from another view with the same text.
        clickable(find(bottomTabs, "本地")).performClick();
        ShadowLooper.idleMainLooper();
        androidx.viewpager.widget.ViewPager pages = main.get().findViewById(com.dravator.basic.main.R.id.view_pager_main);
        // Index 1 is the second bottom tab.
        assertEquals(1, pages.getCurrentItem());
        main.pause().stop().destroy();
    }

    @Test
    public void aSecondLaunchSkipsTheConsent() throws Exception {
        PrefUtils.putBoolean(app, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(app), true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With consent already stored, no agree button is shown.
        assertNull(find("同意"));
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void theSplashAdFetchedOnOneLaunchShowsOnTheNextWithItsSkipCountdown() throws Exception {
        // Swaps the ad config served by the stub server for one describing a picture ad.
        StubServer.set("/json/config/ad.adjson", StubServer.data("json/config/ad-picture.adjson"));
        PrefUtils.putBoolean(app, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(app), true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // On this launch the picture is not cached yet, so the splash moves on and the result only
        // has to be non-null.
        assertNotNull(awaitNextActivity()); // no ad yet: its picture is being fetched
        String cache = StoragePaths.getSplashCacheDir();
        // Polls up to 200 times at 20 ms intervals, about 4 s, for the background download to land
        // in the splash cache directory, keyed by its URL.
        for (int i = 0; i < 200 && !AdFileCache.isCached(server.url() + "/media/splash-pic-1.png", cache); i++) {
            Thread.sleep(20);
        }
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 100 rounds of a 20 ms sleep plus a looper idle wait for the skip label reading 3
        // seconds. The surrounding spaces are part of the exact text, because find matches with
        // contentEquals.
        for (int i = 0; i < 100 && find(" 跳过 3 s ") == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        clickable(find(" 跳过 3 s ")).performClick();
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
        // Skipping must both start MainActivity and finish this second splash.
        assertTrue(second.isFinishing());
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        clickable(find("不同意")).performClick();
        assertTrue(splash.isFinishing());
        // After refusal the agree button is no longer shown in any window.
        assertNull(find("同意"));
    }

    @Test
    public void anEmulatorIsBlockedBeforeAnythingElse() {
        // An emulator-style build fingerprint is set before the splash is created. The notice must
        // appear and the consent must not.
        org.robolectric.shadows.ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(find("禁止在模拟器上使用"));
        assertNull(find("同意"));
    }

    /** Lets background work and the main thread's timers run until a screen is started (or 15 s pass). */
    private Intent awaitNextActivity() throws InterruptedException {
        // Each round sleeps 20 ms of real time and advances the main looper by 100 ms, so 150
        // rounds cover 15 s of looper time before null is returned.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // reported once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Each window root is measured and laid out at 1080×1920 first, so views built during
            // layout exist before their texts are collected.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    private static View find(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View v, String text) {
        // Unlike collect, this also skips views not attached to a window, so leftovers from a
        // dismissed dialog don't match. It returns the first hit in depth-first order.
        if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) return null;
        // contentEquals compares the characters exactly, with no trimming.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        // A null from find fails here with an assertion rather than a NullPointerException later.
        assertNotNull(v);
        // Text views inside a row may have no listener of their own, so this walks up the parents
        // to the first one with an OnClickListener. If none has one, it falls back to the view
        // itself.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }
}
