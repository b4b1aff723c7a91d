/*
 * Covers OnlineTimeTracker. start asks the stub server for the keepOnLine rule and sets
 * targetSeconds, which stays -2 until the rule is known, and it starts a timer held in
 * timerDisposable. Each onTick adds one second. On reaching the target it posts an
 * AddIntegralEvent and saves the count for the current user. Each test runs logged in and
 * subscribed to the default EventBus, so posted events are collected in points.
 */
package app.util;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.AccountManager;
import app.robolectric.StubServerRule;
import utils.PrefUtils;

/** Time online counts toward the keepOnLine points task. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTimeTrackerTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<AddIntegralEvent> points = new ArrayList<>();

    @Before
    public void setUp() {
        logIn("u1");
        // The subscriber must be registered before onTick runs. This @Subscribe method is
        // delivered on the posting thread, so points is filled by the time onTick returns.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // AccountManager is a singleton, so the user is cleared to keep the login from leaking
        // into other tests.
        AccountManager.getInstance().setUserInfo(null);
    }

    @Subscribe
    public void onPoints(AddIntegralEvent event) {
        points.add(event);
    }

    @Test
    public void startingCountsTowardTheServersKeepOnlineLimit() throws Exception {
        OnlineTimeTracker tracker = new OnlineTimeTracker();
        tracker.start();
        // Polls until the rule response replaces the -2 placeholder.
        await(() -> tracker.getTargetSeconds() != -2);
        // rule.json: keepOnLine, limitCount 5 minutes
        assertEquals(300, tracker.getTargetSeconds());
        assertNotNull(tracker.timerDisposable);
        tracker.stopTimer();
        assertNull(tracker.timerDisposable);
    }

    @Test
    public void reachingTheTargetAsksForThePointsAndTheCountResumesOnlyForTheSameUser() throws Exception {
        OnlineTimeTracker tracker = new OnlineTimeTracker();
        // Setting the fields directly skips the server request. One tick from 2 then reaches the
        // target of 3.
        tracker.targetSeconds = 3;
        tracker.recordedSeconds = 2;
        tracker.onTick(0L);
        assertEquals(1, points.size());
        assertEquals(15, points.get(0).getOptionType());
        // A fresh tracker reads back 3, the count saved when the target was reached: 2 plus the
        // single tick.
        assertEquals(3, new OnlineTimeTracker().loadSavedSeconds());
        logIn("u2");
        // A different user starts from 0, so the saved count belongs to the user who earned it.
        assertEquals(0, new OnlineTimeTracker().loadSavedSeconds());
    }

    @Test
    public void nothingIsCountedWithoutALogin() {
        AccountManager.getInstance().setUserInfo(null);
        OnlineTimeTracker tracker = new OnlineTimeTracker();
        tracker.start();
        // With no user, start neither starts the timer nor replaces the -2 placeholder.
        assertNull(tracker.timerDisposable);
        assertEquals(-2, tracker.getTargetSeconds());
    }

    private static void logIn(String id) {
        AccountManager.getInstance().setUserInfo(new Gson().fromJson("{\"id\":\"" + id + "\"}", UserInfoBean.class));
    }
}
