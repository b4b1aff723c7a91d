/*
 * Drives IntegralManager against the stub server for a logged-in user, who is set before each test
 * and cleared after it along with the variant property. Points come from AddIntegralEvent posts
 * that MainActivity handles once it is set up, while the device, access, binding and daily reports
 * are called directly. Each check waits in await until a path has exactly the expected number of
 * posts and then reads their bodies.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.params.news.AddIntegralHZParam;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.activity.MainActivity;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import account.AccountManager;
import sg.AppContextProvider;
import app.robolectric.StubServerRule;
import stubserver.StubServer;
import utils.PrefUtils;

/** Points for what a user does, and the device, access and daily reports. */
@RunWith(RobolectricTestRunner.class)
public class IntegralManagerTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtServer() {
        // The user id u7 set here is the userId the share and bind posts must carry.
        AccountManager.getInstance().setUserInfo(new Gson().fromJson("{\"id\":\"u7\",\"phone\":\"13800000000\"}", UserInfoBean.class));
    }

    @After
    public void logOut() {
        AccountManager.getInstance().setUserInfo(null);
        // Clears the variant that the daily-living test sets, so it does not carry into later
        // tests.
        System.clearProperty(AppVariant.VARIANT_PROPERTY);
    }

    @Test
    public void readingAndSharingAnArticleAddPointsOnTheServer() throws Exception {
        // The key joins the flag name with the version tag, so it must be built with the same tag
        // the app reads at start.
        PrefUtils.putBoolean(app, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(app), true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The same content id is sent twice, and the third argument picks read (0) or share (1),
        // which the assertions match through the code field.
        EventBus.getDefault().post(new AddIntegralEvent("42", 0, 0));
        EventBus.getDefault().post(new AddIntegralEvent("42", 0, 1));
        List<String> posts = await("/api/integral/add", 2);
        // the two requests run side by side: their order on the server is not fixed
        assertTrue(posts.toString(), posts.stream().anyMatch(p -> p.contains("code=read") && p.contains("contentId=42")));
        assertTrue(posts.toString(), posts.stream().anyMatch(p -> p.contains("code=share") && p.contains("userId=u7")));
        main.pause().stop().destroy();
    }

    @Test
    public void theSignedSubmitFailsOnThePlaceholderKeyAndSendsNothing() {
        AddIntegralHZParam param = new AddIntegralHZParam();
        param.setTaskId(2);
        param.setObjectId("42");
        try {
            // fail throws an AssertionError, which the RuntimeException catch does not take, so
            // the test fails if signing returns.
            IntegralManager.buildSignedRequest(param);
            fail("signed with the placeholder key");
        } catch (RuntimeException e) {
            // the placeholder is not even base-64: the key never loads
            assertEquals("bad base-64", e.getMessage());
        }
        // Signing threw before anything was sent, so no submit post reaches the stub.
        assertEquals(0, StubServer.posts("/api/integral/task/submit").size());
    }

    @Test
    public void theDeviceAccessBindingAndDailyReportsReachTheServer() throws Exception {
        IntegralManager.reportDeviceId();
        String device = await("/api/device/report", 1).get(0);
        // The deviceId must be a whole form field of 32 lowercase hex characters, at the start,
        // middle or end of the body.
        assertTrue(device, device.matches("(.*&)?deviceId=[0-9a-f]{32}(&.*)?"));

        IntegralManager.reportResourceAccess("42", "https://v.example/1.mp4");
        String access = await("/api/resource/access", 1).get(0);
        // This body is JSON with a quoted contentId, while the device and bind bodies are form
        // fields.
        assertTrue(access, access.contains("\"contentId\":\"42\"") && access.contains("1.mp4"));

        IntegralManager.bindAppId("store-1");
        String bind = await("/api/app/bind", 1).get(0);
        assertTrue(bind, bind.contains("appId=store-1") && bind.contains("userId=u7"));

        // the daily-living report is the yiwu edition's, and needs an event
        IntegralManager.reportDailyLiving("open");
        System.setProperty(AppVariant.VARIANT_PROPERTY, "yiwu");
        // With the variant an empty event still sends nothing, so only the next call posts, which
        // makes exactly one post.
        IntegralManager.reportDailyLiving("");
        IntegralManager.reportDailyLiving("open");
        assertEquals(1, await("/api/daily/living", 1).size());
    }

    /**
     * Polls at most 300 rounds of 20 ms plus 100 ms of looper time, then asserts the exact count,
     * so extra posts fail the test as missing ones do.
     */
    private static List<String> await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 300 && StubServer.posts(path).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        List<String> posts = StubServer.posts(path);
        assertEquals(posts.toString(), count, posts.size());
        return posts;
    }
}
