/*
 * Starts NewsActivity with a single extra, a channel code, id or name, and waits by polling while
 * the main looper runs and the stub server answers. A known code shows the channel's name in the
 * title bar and attaches a page fragment, and a leader code gets the leader page with its news. An
 * unknown code or a bare name shows the removed-channel text with no fragment. A link channel
 * starts UrlActivity with its address and finishes.
 */
package com.dravator.basic.main.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.LeaderListStyle4Fragment;
import com.dravator.basic.main.guide.UrlActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.robolectric.StubServerRule;
import app.robolectric.Views;

/** A channel page by code or id, from the server's channel data; a link channel opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aChannelCodeShowsThatChannelsPage() throws Exception {
        NewsActivity news = start("channelCode", "yaowen");
        TextView title = news.findViewById(R.id.title_tv);
        // Polls up to 200 rounds of 20 ms; the title is checked only after the loop, so it must
        // already be set when the fragment appears.
        for (int i = 0; i < 200 && news.getCurrentFragment() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("要闻", title.getText().toString());
        assertTrue(news.getCurrentFragment().isAdded());
    }

    @Test
    public void aCodeOfAChannelListShowsThatChannelAndAnUnknownCodeShowsItIsGone() throws Exception {
        NewsActivity news = start("channelCode", "keji");
        await(() -> news.getCurrentFragment() != null);
        assertEquals("科技", ((TextView) news.findViewById(R.id.title_tv)).getText().toString());

        NewsActivity gone = start("channelCode", "nosuch");
        // Waits for the removed-channel text instead of a fragment, since no fragment ever appears
        // for an unknown code.
        await(() -> Views.find(gone.getWindow().getDecorView(), "该频道已被删除或下线") != null);
        assertNull(gone.getCurrentFragment());
    }

    @Test
    public void onlyAChannelNameShowsTheChannelIsGone() throws Exception {
        NewsActivity news = start("channelName", "本地");
        // No waiting: with only a name, the message must already be shown when setup returns.
        assertTrue(Views.find(news.getWindow().getDecorView(), "该频道已被删除或下线") != null);
        assertNull(news.getCurrentFragment());
    }

    @Test
    public void aLeadersCodeShowsTheLeadersPageWithTheLeadersNews() throws Exception {
        NewsActivity news = start("channelCode", "leader-zhang");
        await(() -> news.getCurrentFragment() instanceof LeaderListStyle4Fragment
                && ((LeaderListStyle4Fragment) news.getCurrentFragment()).adapter.getData().size() == 3);
        assertEquals("张明", ((TextView) news.findViewById(R.id.title_tv)).getText().toString());
        NewsItemBean first = (NewsItemBean) ((LeaderListStyle4Fragment) news.getCurrentFragment()).adapter.getData().get(0);
        assertEquals("张明调研城市更新项目", first.getTitle());
    }

    @Test
    public void aLinkChannelOpensItsAddressAndCloses() throws Exception {
        NewsActivity news = start("channelId", "106");
        Intent next = null;
        // Same bounded polling, here for the started intent; a null after 200 rounds fails at
        // getComponent.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(news).getNextStartedActivity();
        }
        assertEquals(UrlActivity.class.getName(), next.getComponent().getClassName());
        // The expected address is built on server.url(), so the channel's link must resolve
        // against the stub server.
        assertEquals(server.url() + "/html/channel/zhuanti.html", ((WebBean) next.getParcelableExtra("web_bean")).getUrl());
        assertTrue(news.isFinishing());
    }

    /**
     * Each call builds and sets up a fresh activity carrying one extra.
     */
    private static NewsActivity start(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra(key, value);
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }
}
