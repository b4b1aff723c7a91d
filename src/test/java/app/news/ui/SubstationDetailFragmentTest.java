/*
 * Each test launches NewsActivity with a channel whose alias selects the substation's stub files,
 * then waits until the activity's current fragment is a SubstationDetailFragment with channels
 * loaded. The wait also needs either the carousel to show or the app bar to be gone. The first
 * test checks the banner, a three-column grid of three fixed channels and two pager tabs, then
 * taps the second grid item and reads the NewsActivity intent it starts. The second test replaces
 * the substation's list with an empty one and isShowSub 0, so only the channel itself is paged.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.NewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.robolectric.StubServerRule;
import stubserver.StubServer;

/** A substation channel: banner, fixed channels in a grid that open their page, the others in a pager. */
@RunWith(RobolectricTestRunner.class)
public class SubstationDetailFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheBannerTheFixedGridAndTheOtherChannelsAndATapOpensAChannel() throws Exception {
        SubstationDetailFragment page = open("substation01");
        assertEquals(View.VISIBLE, page.viewBinding.carouselView.getVisibility());
        assertEquals(3, page.adapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) page.recyclerView.getLayoutManager()).getSpanCount());
        TextView first = page.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvItemTitle);
        assertEquals("政务", first.getText().toString());
        assertEquals(2, page.viewBinding.slidingTab.getTabCount());
        assertEquals("分站要闻", page.viewBinding.slidingTab.getTitleView(0).getText().toString());

        // Position 1 is the second grid item, "民生", the name the started intent's channel is then
        // expected to carry.
        page.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NewsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("民生", ((ChannelBean) next[0].getParcelableExtra("channel")).getName());
    }

    @Test
    public void withoutSubChannelsOnlyTheChannelItselfIsPaged() throws Exception {
        // This is set before the activity starts, so the fragment's first request for
        // substation02's list already gets the empty answer.
        StubServer.set("/json/channel/substation02/list.json", "{\"isShowSub\":0,\"list\":[]}");
        SubstationDetailFragment page = open("substation02");
        assertEquals(View.GONE, page.viewBinding.appBar.getVisibility());
        assertEquals(1, page.viewBinding.slidingTab.getTabCount());
        assertEquals("分站", page.viewBinding.slidingTab.getTitleView(0).getText().toString());
    }

    private SubstationDetailFragment open(String alias) throws Exception {
        ChannelBean channel = new ChannelBean();
        channel.setName("分站");
        channel.setAlias(alias);
        // Both aliases share substation01's news list path.
        channel.setJsonPath(server.url() + "/json/news/substation01/list.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("channel", channel);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        await(() -> news.getCurrentFragment() instanceof SubstationDetailFragment
                && ((SubstationDetailFragment) news.getCurrentFragment()).channelList.size() > 0);
        SubstationDetailFragment page = (SubstationDetailFragment) news.getCurrentFragment();
        // With no sub-channels the carousel never shows, so a hidden app bar also ends the wait.
        await(() -> page.viewBinding.carouselView.getVisibility() == View.VISIBLE || page.viewBinding.appBar.getVisibility() == View.GONE);
        return page;
    }

    /**
     * This wait differs from Await.await: it runs only what is already due on the main looper,
     * without moving its clock 100 ms, and it asserts nothing. If the condition never holds in
     * about 5 s, the test's own assertions fail instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One more pass runs what the last step posted after the condition came true.
        ShadowLooper.idleMainLooper();
    }
}
