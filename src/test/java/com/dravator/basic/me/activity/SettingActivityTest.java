/*
 * Exercises SettingActivity under Robolectric against the stub server: the four switches and how
 * they are kept through PrefUtils and the server, the cache size label and its clearing, and
 * logout. Each test builds a fresh activity. The switch test builds a second one to read back what
 * the first stored. The logout test runs once with a success answer and once with a refusal, and
 * counts the logout posts before each round so that its checks look only at the post that round
 * made.
 */
package com.dravator.basic.me.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.me.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import account.AccountManager;
import app.robolectric.StubServerRule;
import stubserver.StubServer;
import utils.PrefUtils;

/** The settings page: its switches, the cache and the logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Setting the logout route back to null after every test keeps the answers the logout test
     * installs from reaching other tests.
     */
    @After
    public void serverAnswersItsFiles() {
        StubServer.set("/api/user/loginOut", null);
    }

    @Test
    public void eachSwitchChangesAndStaysChangedAfterReopening() throws Exception {
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity page = first.get();
        // unset prefs: push on (stored inverted), wifi off, recommend on, small video on, day
        assertTrue(page.pushSwitch.isChecked());
        assertFalse(page.wifiSwitch.isChecked());
        assertTrue(page.recommendSwitch.isChecked());
        assertTrue(page.smallVideoSwitch.isChecked());

        page.pushSwitch.performClick();
        page.wifiSwitch.performClick();
        page.recommendSwitch.performClick();
        page.smallVideoSwitch.performClick();
        // Both keys read true after the click that turned their switches off, so push and small
        // video are both stored as the inverse of the checked state.
        assertTrue(PrefUtils.getBoolean(app, "PUSH_SWITCH"));
        assertTrue(PrefUtils.getBoolean(app, "SMALL_VIDEO_SWITCH"));
        // the recommend choice goes to the server as 0 (off)
        await(() -> !StubServer.posts("/").isEmpty());
        // The failure message is the whole list of posts, so a missing flag shows what was
        // actually sent.
        assertTrue(StubServer.posts("/").toString(), StubServer.posts("/").get(0).contains("recommendSwitch=0"));

        // A second activity read from the same prefs shows every switch flipped from its default,
        // which proves the first instance's clicks were stored and not only held in its views.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.pushSwitch.isChecked());
        assertTrue(again.wifiSwitch.isChecked());
        assertFalse(again.recommendSwitch.isChecked());
        assertFalse(again.smallVideoSwitch.isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsWhatRemains() throws Exception {
        // A 2048-byte file in the cache dir is what the page measures: 2048 / 1024 gives the 2.0KB
        // shown.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.html"))) {
            out.write(new byte[2048]);
        }
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.0KB", page.cleanCacheText.getText().toString());
        page.findViewById(R.id.rl_clean_cache).performClick();
        assertFalse(new File(app.getCacheDir(), "page.html").exists());
        // After the click the label is recomputed and reads 0.0B, so the click both deletes the
        // files and refreshes the text.
        assertEquals("0.0B", page.cleanCacheText.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndLocallyEvenWhenTheServerRefuses() throws Exception {
        // The same steps run for a 200 answer and for a 500 answer; the logout must post and end
        // the local session either way.
        for (String answer : List.of("{\"code\":200,\"msg\":\"success\"}", "{\"code\":500,\"msg\":\"busy\"}")) {
            StubServer.set("/api/user/loginOut", answer);
            // A logged-in user u7 is set before each round, so isLogin turning false is the
            // logout's doing.
            AccountManager.getInstance().setUserInfo(new Gson().fromJson("{\"id\":\"u7\"}", UserInfoBean.class));
            // Posts build up across rounds, so the count before the click is also the index of
            // this round's post.
            int sent = StubServer.posts("/api/user/loginOut").size();
            SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
            page.logoutButton.performClick();
            await(page::isFinishing);
            assertEquals(sent + 1, StubServer.posts("/api/user/loginOut").size());
            assertTrue(StubServer.posts("/api/user/loginOut").get(sent).contains("userId=u7"));
            assertFalse(AccountManager.getInstance().isLogin());
            // The finishing page starts MainActivity next.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
