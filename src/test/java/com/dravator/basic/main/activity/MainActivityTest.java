/*
 * Runs MainActivity against the stub server and checks the main screen's behaviour on back
 * presses, across bottom tabs, in the channel edit icon, and when selecting tabs. It also checks
 * how stored prefs, a default channel alias or a saved channel order, shape the home's tab titles.
 * Await.settle lets network and main-thread work finish before each check. Nested feeds are
 * reached by walking fragment managers recursively, because tab pages hold their own child
 * fragments.
 */
package com.dravator.basic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.main.fragment.MainFragment;

import app.config.ChannelCache;
import app.news.FirstNewsFragment;
import app.news.NewsChannelFragment;
import app.robolectric.Await;

import app.robolectric.StubServerRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import router.SchemeRouter;
import utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aSecondBackWithinTwoSecondsLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only warns with a toast and keeps the activity; the second press comes
        // right after, well inside two seconds, and must finish it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anotherBottomTabsChannelsGetTheirOwnFeedsNotTheHomesFirstPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.settle();
        main.viewPager.setCurrentItem(1, false); // 本地: 城区 first
        Await.settle();
        List<NewsChannelFragment> feeds = new ArrayList<>();
        feeds(main.getSupportFragmentManager(), feeds);
        NewsChannelFragment chengqu = null;
        // Feeds without a channel are skipped; if several have the alias chengqu, the last one
        // found is kept.
        for (NewsChannelFragment feed : feeds) {
            if (feed.getChannel() != null && "chengqu".equals(feed.getChannel().getAlias())) chengqu = feed;
        }
        assertNotNull(chengqu);
        // The feed must be a plain channel feed, not the home's first-page fragment type.
        assertFalse(chengqu instanceof FirstNewsFragment);
    }

    @Test
    public void theChannelEditIconEndsInTheLostRouteWhenTheEditorIsNotBuilt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.settle();
        ArrayList<View> icons = new ArrayList<>();
        // The icon is found by its content description, so it need not show any text.
        main.getWindow().getDecorView().findViewsWithText(icons, "频道管理", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) continue; // the launch's permission request
        // performClick returns true only when a click listener ran, which proves the icon is
        // wired.
        assertTrue(icons.get(0).performClick());
        Await.settle();
        // With no activity started and the main screen still open, the tap ended in the lost route
        // rather than in an editor screen.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theStoredDefaultChannelOpensAtItsTabAfterAnUnsubscribedOne() throws Exception {
        // 科技, not subscribed, comes before 专题 in the home's list and gets no tab
        PrefUtils.putString(RuntimeEnvironment.getApplication(), ChannelCache.KEY_DEFAULT_CHANNEL_ALIAS, "zhuanti");
        // Stored before the activity is built, so the home reads it while creating its tabs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.settle();
        MainFragment home = home(main);
        // The title is read at the selected index, so the tab index must line up with titles even
        // though an unsubscribed channel earlier in the list was skipped.
        assertEquals("专题", home.titles.get(home.viewPager.getCurrentItem()));
    }

    @Test
    public void theEditedChannelOrderKeepsItsSubscriptionsAndTakesTheServersChannels() throws Exception {
        // saved before the server renamed 推荐; 本地 was unsubscribed
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "KEY_EDITED_CHANNELS_1", "{\"list\":["
                + "{\"id\":\"101\",\"name\":\"要闻\",\"isDefaultSub\":1,\"isFixed\":1},"
                + "{\"id\":\"103\",\"name\":\"视频\",\"isDefaultSub\":1},"
                + "{\"id\":\"102\",\"name\":\"旧推荐\",\"isDefaultSub\":1},"
                + "{\"id\":\"104\",\"name\":\"本地\",\"isDefaultSub\":0}]}");
        // The saved order is 要闻, 视频, 旧推荐, with 本地 unsubscribed. The expected titles keep that
        // order for ids the server still has, take the server's current name 推荐 for id 102, drop
        // 本地, and append the server's channels missing from the saved list, here 专题 and 飞卡.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.settle();
        MainFragment home = home(main);
        assertEquals(Arrays.asList("要闻", "视频", "推荐", "专题", "飞卡"), home.titles);
    }

    @Test
    public void aTabOpenedFromAnotherScreenIsSelectedOnTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.settle();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.INSTANCE.openTab(other, "tab-2");
        Intent intent = Shadows.shadowOf(other).getNextStartedActivity();
        // The intent openTab started from the other screen is delivered by hand to the running
        // main screen's onNewIntent.
        main.onNewIntent(intent);
        Await.settle();
        // tab-2 must select page index 2.
        assertEquals(2, main.viewPager.getCurrentItem());
    }

    /**
     * findFirst().get() throws NoSuchElementException if no MainFragment is attached yet.
     */
    private static MainFragment home(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
    }

    /**
     * Depth-first walk into the child managers of added fragments only, because a fragment not yet
     * attached cannot hand out its child manager.
     */
    private static void feeds(FragmentManager fm, List<NewsChannelFragment> found) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NewsChannelFragment) found.add((NewsChannelFragment) f);
            if (f.isAdded()) feeds(f.getChildFragmentManager(), found);
        }
    }
}
