/*
 * Opens LeaderListStyle4Fragment as the app routes it, through ARouter with a channel built from
 * JSON, inside a plain FragmentActivity, and waits until its leaders are loaded from the stub
 * server. Tests replace individual responses with StubServer.set to get a single leader or a
 * policy channel list. Every wait polls the main looper while background requests finish, and
 * started activities are read from the application's shadow. For the leader tap, a route for the
 * detail path is put into ARouter's route table only around the click.
 */
package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.NewsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.robolectric.StubServerRule;
import stubserver.StubServer;

/** A leader channel's page: its two leaders over the channel's news; the policy live edition adds sub-channels and lives. */
@RunWith(RobolectricTestRunner.class)
public class LeaderListStyle4FragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTwoLeadersAndTheChannelNewsPagesAndALeaderTapOpensItsDetail() throws Exception {
        LeaderListStyle4Fragment page = open(channel("leader", null, null));
        // The first load gives two news items; loadData then fetches the next page, and the list
        // must grow to three.
        await(() -> page.adapter.getData().size() == 2);
        assertEquals("张明", page.leftLeader.getLeaderName());
        assertEquals("李华", page.rightLeader.getLeaderName());
        assertEquals("市领导检查安全生产工作", ((NewsItemBean) page.adapter.getData().get(0)).getTitle());
        page.loadData();
        await(() -> page.adapter.getData().size() == 3);

        Map<String, RouteMeta> routes = routes();
        // Registers the detail path as a plain Activity route in group main, so the tap starts an
        // intent whose extras can be checked.
        routes.put("/main/LeaderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/main/LeaderDetailActivity", "main", null, -1, Integer.MIN_VALUE));
        page.rightImage.performClick();
        // Removed right after the tap so the shared route table does not keep it for other tests;
        // the intent is already queued by then.
        routes.remove("/main/LeaderDetailActivity");
        Intent next = started();
        // The right image belongs to the right leader, so the extra must carry 李华, not 张明.
        assertEquals("李华", ((LeaderBean) next.getParcelableExtra("LEADER_DATA")).getLeaderName());
    }

    @Test
    public void theDescriptionNamesTheTitleAndTheLeftLeaderAndOneLeaderHidesTheRightImage() throws Exception {
        // The description is read like a query: title sets the header's channel name and leaderL
        // replaces the left leader's name, while the right leader still comes from the server.
        LeaderListStyle4Fragment page = open(channel("leader", null, "leader?title=领导之窗&leaderL=王强"));
        assertEquals("领导之窗", ((TextView) page.adapter.getHeaderLayout().findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("王强", page.leftLeader.getLeaderName());
        assertEquals("李华", page.rightLeader.getLeaderName());

        // The one-leader answer is set before a second page is opened, so its right image is
        // hidden from the first load on.
        StubServer.set("/api/leader/list", "{\"list\":[{\"leaderName\":\"张明\"}]}");
        LeaderListStyle4Fragment single = open(channel("leader", null, null));
        assertEquals(View.GONE, single.rightImage.getVisibility());
    }

    @Test
    public void aRefreshWithOneLeaderHidesTheRightImage() throws Exception {
        LeaderListStyle4Fragment page = open(channel("leader", null, null));
        assertEquals(View.VISIBLE, page.rightImage.getVisibility());
        StubServer.set("/api/leader/list", "{\"list\":[{\"leaderName\":\"张明\"}]}");
        // onRefresh reloads the leaders, and the image must hide once the one-entry answer
        // arrives.
        page.onRefresh();
        await(() -> page.rightImage.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.rightImage.getVisibility());
    }

    @Test
    public void thePolicyLiveEditionShowsSubChannelsAndLivesAndASubChannelTapOpensIt() throws Exception {
        // The variant property selects the policy live edition and is cleared in finally, so a
        // failed assertion cannot leave it set for other tests.
        System.setProperty("app.variant", "beihai");
        try {
            // The policy list holds two sub-channels, c1 and c2, and the news list is emptied for
            // this page.
            StubServer.set("/json/channel/policy/list.json", "{\"id\":\"p1\",\"alias\":\"policy\",\"list\":[{\"id\":\"c1\",\"name\":\"政策文件\"},{\"id\":\"c2\",\"name\":\"政策解读\"}]}");
            StubServer.set("/api/news/list", "{\"list\":[]}");
            LeaderListStyle4Fragment page = open(channel("policy", "p1", null));
            await(() -> page.policyLiveAdapter.getData().size() == 2 && page.leaderAdapter.getData().size() == 2);
            assertEquals(View.VISIBLE, page.policyLiveContainer.getVisibility());
            assertEquals("政策解读直播", page.policyLiveAdapter.getData().get(0).getTitle());

            // Idling lets the sub-channel list lay out, so position 1 has a view to click.
            ShadowLooper.idleMainLooper();
            // Position 1 is the second sub-channel, 政策解读, which the started NewsActivity must
            // receive.
            page.middleNavList.getLayoutManager().findViewByPosition(1).performClick();
            Intent next = started();
            assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("政策解读", ((ChannelBean) next.getParcelableExtra("channel")).getName());
        } finally {
            System.clearProperty("app.variant");
        }
    }

    private static ChannelBean channel(String alias, String id, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("name", "市领导");
        json.addProperty("alias", alias);
        // A null id or description becomes a JSON null, so that field stays null in the bean.
        json.addProperty("id", id);
        json.addProperty("description", description);
        return new Gson().fromJson(json, ChannelBean.class);
    }

    /** As the leader tabs make a page: by its route with the channel. */
    private static LeaderListStyle4Fragment open(ChannelBean channel) throws Exception {
        // For a fragment route, navigation returns a new fragment instance, with the channel
        // passed as a parcelable under "channel".
        Fragment fragment = (Fragment) ARouter.getInstance().build("/main/LeaderListStyle4Fragment").withParcelable("channel", channel).navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LeaderListStyle4Fragment page = (LeaderListStyle4Fragment) fragment;
        // Returns only after leaders is set, so callers can read leader fields at once; after the
        // wait times out it may still be null.
        await(() -> page.leaders != null);
        return page;
    }

    /** ARouter's known routes: the leader detail screen is not in this source, a plain activity takes its route for the tap. */
    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routes() throws Exception {
        // routes is a static field, hence get(null); the map returned is the live table ARouter
        // looks routes up in.
        java.lang.reflect.Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, RouteMeta>) routes.get(null);
    }

    private static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the polled intent; null is returned if none
        // starts within the wait.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Polls up to 250 rounds of 20 ms, about five seconds, idling the main looper each round; it
     * does not fail on timeout, so the caller's next assertion reports it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
