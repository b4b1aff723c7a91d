/*
 * Starts MainActivity against the stub and waits until a FirstNewsFragment nested among its
 * fragments has its leader card and its type-20020 item, then checks what it shows. The top-news
 * channels are set before the activity starts. The leader card is moved and removed through
 * handleLeaderCardData, and a tapped service entry must start a page whose address lies on the
 * stub.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.main.activity.MainActivity;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.robolectric.StubServerRule;
import app.robolectric.Views;

/** The first channel of the home: top news, the service row, the countdown and the leader card. */
@RunWith(RobolectricTestRunner.class)
public class FirstNewsFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theFirstChannelShowsTopNewsServicesCountdownAndTheLeaderCard() throws Exception {
        FirstNewsFragment first = start();
        // The item of type 20000 carries the channel list, and its first channel must hold the two
        // news given by syNewsNumber.
        List<TopNewsInfo.SyChannelBean> top = (List<TopNewsInfo.SyChannelBean>) first.belowBannerAdapter.getData()
                .get(first.belowBannerAdapter.getPositionByType(20000)).getItemData();
        assertEquals("人工智能进课堂，中学开设编程选修课", top.get(0).getNewsItemBeans().get(0).getTitle());
        assertEquals(2, top.get(0).getNewsItemBeans().size());
        assertNotNull(first.belowBannerAdapter.getPositionByType(20004));
        assertNotNull(first.belowBannerAdapter.getPositionByType(20020));
        // The leader card is the feed item at index 2.
        NewsItemBean card = (NewsItemBean) first.adapter.getData().get(2);
        assertEquals("张明", card.getLeaderCardBeans().get(0).getLeaderName());
    }

    @Test
    public void theLeaderCardPositionIsTheCardsIndexWhenItMovesAndLeaves() throws Exception {
        FirstNewsFragment first = start();
        List<?> data = first.adapter.getData();
        // The data holds the card at this point, so size minus one is the count without the card
        // and the index one past the last news.
        int news = data.size() - 1;
        // A position past the end, here 99, puts the card last, at index news.
        first.handleLeaderCardData(card(99));
        assertSame(first.leaderCardItem, data.get(news));
        assertEquals(news, first.leaderCardPosition);
        // A position within range moves the same item to that index.
        first.handleLeaderCardData(card(1));
        assertSame(first.leaderCardItem, data.get(1));
        // null removes the card, the size falls back to news, and the position becomes -1.
        first.handleLeaderCardData(null);
        assertEquals(news, data.size());
        assertEquals(-1, first.leaderCardPosition);
    }

    @Test
    public void aTappedEntryOfTheServiceRowOpensItsServicePage() throws Exception {
        FirstNewsFragment first = start();
        View entry = Views.find(first.getView(), "社保查询");
        // Climbs from the text view to the row the RecyclerView holds, which is the view
        // performClick is sent to.
        while (!(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        WebBean page = shadowOf(first.getActivity()).getNextStartedActivity().getParcelableExtra("web_bean");
        // The page address is built on the stub server's base URL.
        assertEquals(server.url() + "/html/news/1001.html", page.getUrl());
    }

    private static LeaderHomeCardBean card(int position) {
        // A card with a position and a one-entry list of leaders.
        return new Gson().fromJson("{\"position\":" + position + ",\"list\":[{\"leaderName\":\"张明\"}]}", LeaderHomeCardBean.class);
    }

    private static FirstNewsFragment start() throws InterruptedException {
        // The site config (site.sitejson) the splash screen loads names the top-news channels.
        com.dravator.basic.dao.appConfig.AppThemeInstance.getInstance().setTopNewsInfo(new Gson().fromJson(
                "{\"syIsOpen\":\"1\",\"syNewsNumber\":2,\"syPosition\":\"2\",\"syChannel\":[{\"channelId\":\"105\",\"channelCode\":\"keji\"}]}", TopNewsInfo.class));
        // The top-news info above must be set before setup, since the activity builds its
        // fragments then.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstNewsFragment first = null;
        // Polls at most 250 rounds until the fragment, its leader card and its type-20020 item
        // exist, and returns whatever was found, possibly null.
        for (int i = 0; i < 250 && (first == null || first.leaderCardItem == null
                || first.belowBannerAdapter.getPositionByType(20020) == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            first = find(main.getSupportFragmentManager().getFragments());
        }
        return first;
    }

    /**
     * Searches depth first through each fragment's child fragments and returns the first match.
     */
    private static FirstNewsFragment find(List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment fragment : fragments) {
            if (fragment instanceof FirstNewsFragment) {
                return (FirstNewsFragment) fragment;
            }
            FirstNewsFragment inner = find(fragment.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
