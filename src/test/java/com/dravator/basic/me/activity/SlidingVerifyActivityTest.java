/*
 * Opens SlidingVerifyActivity under Robolectric and checks that its first fragment is a
 * UrlFragment loading the configured verify URL with its title bar hidden. It then calls the
 * fragment's script bridge directly, as the web page would, and idles the main looper after each
 * call so that posted work has run before the activity's finishing state and result are read.
 */
package com.dravator.basic.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dravator.basic.main.fragment.UrlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppFeatureConfig;

/** The sliding verification: the verify page without a title bar; its success returns the id. */
@RunWith(RobolectricTestRunner.class)
public class SlidingVerifyActivityTest {

    @Test
    public void theVerifyPageReturnsItsIdToTheCaller() {
        SlidingVerifyActivity verify = Robolectric.buildActivity(SlidingVerifyActivity.class).setup().get();
        UrlFragment page = (UrlFragment) verify.getSupportFragmentManager().getFragments().get(0);
        assertEquals(AppFeatureConfig.getSlidingVerifyUrl(), page.webView.getUrl());
        assertEquals(View.GONE, page.topTitleLayout.getVisibility());
        // the page's script reports success through the bridge; an empty id keeps the screen open
        page.jsBridge.slidingVerifySuccess("");
        ShadowLooper.idleMainLooper();
        assertFalse(verify.isFinishing());
        page.jsBridge.slidingVerifySuccess("verify-7");
        ShadowLooper.idleMainLooper();
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The id given to the bridge comes back unchanged under the slidingVerifyId extra,
        // together with RESULT_OK.
        assertEquals("verify-7", shadowOf(verify).getResultIntent().getStringExtra("slidingVerifyId"));
    }
}
