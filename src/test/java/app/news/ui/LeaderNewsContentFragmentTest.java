/*
 * Each test builds a leader from JSON, attaches the fragment to a bare activity and waits until
 * the adapter holds the first page that the stub server returns. With only a leader code, the
 * first page has two items. With source 2 and a channel code, the first page comes from that
 * channel, and a load-more call adds one item from the next page.
 */
package app.news.ui;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.dao.model.response.main.LeaderDetailBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.robolectric.StubServerRule;

/** A leader's news: by the leader's label, or (source 2) from the leader's channel. */
@RunWith(RobolectricTestRunner.class)
public class LeaderNewsContentFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheLeadersNewsByLabel() throws Exception {
        LeaderNewsContentFragment page = open("{\"code\":\"zhang\"}");
        assertEquals("张明调研城市更新项目", ((NewsItemBean) page.adapter.getData().get(0)).getTitle());
        // The first page for the label "zhang" has exactly two items, so a second page would have
        // to change this count.
        assertEquals(2, page.adapter.getData().size());
    }

    @Test
    public void sourceTwoPagesThroughTheLeadersChannel() throws Exception {
        LeaderNewsContentFragment page = open("{\"source\":2,\"channelCode\":\"leader\"}");
        assertEquals("市领导检查安全生产工作", ((NewsItemBean) page.adapter.getData().get(0)).getTitle());
        // The refresh layout is passed in as a swipe would pass it, and the wait expects exactly
        // one more item, which lands at index 2.
        page.onLoadMore(page.refreshLayout);
        await(() -> page.adapter.getData().size() == 3);
        assertEquals("市领导走访慰问困难群众", ((NewsItemBean) page.adapter.getData().get(2)).getTitle());
    }

    private static LeaderNewsContentFragment open(String leaderJson) throws Exception {
        // Gson fills only the fields in the JSON, so every other field of the leader keeps its
        // default.
        LeaderNewsContentFragment page = LeaderNewsContentFragment.newInstance(new Gson().fromJson(leaderJson, LeaderDetailBean.class));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and adapter exist before the wait
        // reads the adapter.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await(() -> page.adapter.getData().size() > 0);
        return page;
    }
}
