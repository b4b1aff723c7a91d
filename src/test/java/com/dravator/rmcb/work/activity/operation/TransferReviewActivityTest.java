/*
 * Tests the transfer review screen against a stub server that supplies reviewer groups and a
 * channel tree. Each test waits until both have loaded. The first test then fills the screen as a
 * user would: opinion text, a checker from the checker picker, channels from the channel picker,
 * then the submit button, whose POST body and success event are checked. The second test feeds a
 * preselected channel through both the start intent and a new intent, and taps groups to show how
 * checker ids and names merge.
 */
package com.dravator.rmcb.work.activity.operation;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dravator.rmcb.work.activity.ChannelSelectActivity;
import com.dravator.rmcb.work.activity.CheckerSelectActivity;
import com.dravator.rmcb.work.network.response.ChannelBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import events.CheckSuccessEvent;
import app.robolectric.StubServerRule;
import stubserver.StubServer;

/**
 * Transfer review over the server's reviewers and channels: common groups, the checker picker's
 * answer, the channel picker's answer, and the check posted to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferReviewActivityTest {
    /**
     * Serves the reviewer groups, the channel tree and the check endpoint that this screen calls.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onCheck only while the test is registered on the default EventBus.
     */
    private final List<CheckSuccessEvent> events = new ArrayList<>();

    @Subscribe
    public void onCheck(CheckSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void picksReviewersAndChannelsAndSubmitsTheCheck() throws Exception {
        ActivityController<TransferReviewActivity> controller = start();
        TransferReviewActivity page = controller.get();
        page.viewBinding.opinionEdt.setText("同意");
        // The counter shows the opinion's length against a limit of 100: two characters give
        // 2/100.
        assertEquals("2/100", page.viewBinding.descCountTv.getText().toString());

        // the checker picker is asked with the ids held and answers type 2
        page.viewBinding.reviewerLayout.performClick();
        ShadowLooper.idleMainLooper();
        // The click starts the checker picker; no real picker runs, so its intent is taken from
        // the shadow and answered by hand.
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckerSelectActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("ids", "u3").putExtra("names", "欧阳小三").putExtra("type", 2));
        assertEquals("欧阳小三", page.viewBinding.reviewerNameTv.getText().toString());

        // the channel picker's confirm comes back as a new intent to this single-task screen
        page.viewBinding.channelLayout.performClick();
        ShadowLooper.idleMainLooper();
        Intent channels = shadowOf(page).getNextStartedActivity();
        assertEquals(ChannelSelectActivity.class.getName(), channels.getComponent().getClassName());
        // The channel picker is asked with bizType 3 and the loaded channel tree.
        assertEquals(3, channels.getIntExtra("bizType", 0));
        ArrayList<ChannelBean> tree = channels.getParcelableArrayListExtra("channelList");
        // Takes the first two children of the tree's first node, which the stub gives ids 101 and
        // 102.
        ArrayList<ChannelBean> chosen = new ArrayList<>(tree.get(0).getChildren().subList(0, 2));
        // The chosen channels come back through onNewIntent under the channel key, not as an
        // activity result.
        controller.newIntent(new Intent(app, TransferReviewActivity.class).putExtra("channel", chosen));
        // The label is the first channel's name plus the count of chosen channels.
        assertEquals("时政等2个频道", page.viewBinding.channelTv.getText().toString());

        // Registered only around submit and removed in finally, so a failed assertion does not
        // leave this test object on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            page.titleBar.getRightButton().performClick();
            JsonObject posted = awaitPost();
            assertEquals("m1", posted.get("manuscriptId").getAsString());
            assertEquals(2, posted.get("checkType").getAsInt());
            assertEquals("u3", posted.get("checkerIds").getAsString());
            // The channel ids are joined with commas in the order they were picked.
            assertEquals("101,102", posted.get("channelIds").getAsString());
            assertEquals(2, posted.get("operation").getAsInt());
            assertEquals("同意", posted.get("reason").getAsString());
            // Finishing follows the server's answer, so the test waits for it before counting
            // events; exactly one success event is posted.
            await(page::isFinishing);
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void groupTapsAddOnlyNewIdsAndThePreselectionOnce() throws Exception {
        // One channel, 101, is passed in at start as the preselected channel.
        ChannelBean passed = new Gson().fromJson("{\"id\":\"101\",\"name\":\"时政\",\"level\":1}", ChannelBean.class);
        ArrayList<ChannelBean> preselected = new ArrayList<>(List.of(passed));
        // Only create runs here, so the new intent can be delivered before start and resume show
        // the channel list.
        ActivityController<TransferReviewActivity> controller = Robolectric.buildActivity(TransferReviewActivity.class,
                new Intent(app, TransferReviewActivity.class).putExtra("channelIds", preselected)).create();
        // the same channel arrives from the picker before the channel list is shown
        controller.newIntent(new Intent().putExtra("channel", preselected));
        controller.start().resume().visible();
        TransferReviewActivity page = controller.get();
        await(() -> page.viewBinding.flowLayout.getChildCount() == 2 && page.viewBinding.channelLayout.hasOnClickListeners());
        // Channel 101 arrives twice, from the start intent and from the new intent, but the label
        // shows its name once.
        assertEquals("时政", page.viewBinding.channelTv.getText().toString());

        // "u1" is not taken for a part of "u12"
        page.viewBinding.flowLayout.getChildAt(0).performClick();
        // Group 1 holds two members, u1 and u2; its second tap adds nothing, since both are
        // already held.
        page.viewBinding.flowLayout.getChildAt(1).performClick();
        page.viewBinding.flowLayout.getChildAt(1).performClick();
        assertEquals("赵十二;张一;李二", page.viewBinding.reviewerNameTv.getText().toString());
        // Ids are appended in the order of the taps and joined with commas, while the label joins
        // the same names with semicolons.
        assertEquals("u12,u1,u2", page.getCheckerIds());
        // A group's chip shows its members' names joined with semicolons.
        assertEquals("张一;李二", ((TextView) page.viewBinding.flowLayout.getChildAt(1)).getText().toString());
    }

    /**
     * Opens the screen for manuscript m1 and waits until the server's two reviewer groups are
     * shown and the channel row has a click listener, so no test taps before loading is done.
     */
    private ActivityController<TransferReviewActivity> start() throws Exception {
        Intent intent = new Intent(app, TransferReviewActivity.class).putExtra("manuscriptId", "m1");
        ActivityController<TransferReviewActivity> controller =
                Robolectric.buildActivity(TransferReviewActivity.class, intent).setup();
        TransferReviewActivity page = controller.get();
        await(() -> page.viewBinding.flowLayout.getChildCount() == 2 && page.viewBinding.channelLayout.hasOnClickListeners());
        return controller;
    }

    private static JsonObject awaitPost() throws InterruptedException {
        // Waits until the stub server has recorded a POST to the check endpoint, then parses the
        // first recorded body as a JSON object.
        await(() -> !StubServer.posts("/api/manuscript/check").isEmpty());
        return new Gson().fromJson(StubServer.posts("/api/manuscript/check").get(0), JsonObject.class);
    }
}
