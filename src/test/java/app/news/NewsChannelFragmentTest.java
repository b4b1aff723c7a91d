/*
 * Starts MainActivity against the stub and finds the resumed NewsChannelFragment at any depth. The
 * page must show the server's first item, then load a second page that is the last, and open the
 * tapped item's page. The list is laid out by hand at a fixed size after each load, so rows exist
 * for find to search.
 */
package app.news;

import static app.robolectric.Await.settle;
import static app.robolectric.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.main.activity.MainActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.robolectric.StubServerRule;

/** The first channel's feed from the start: the server's items, the next (last) page, a tapped item opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsChannelFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Only a resumed feed counts, and only added fragments are searched, so the feed in view is
     * returned and not another channel's page.
     */
    private static NewsChannelFragment feed(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NewsChannelFragment && f.isResumed()) return (NewsChannelFragment) f;
            NewsChannelFragment inner = f.isAdded() ? feed(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * A 20000 px exact height lets every row of a page be laid out, so text anywhere in the list
     * can be found.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @Test
    public void theFirstChannelShowsTheServersFeedLoadsMoreAndOpensATappedItem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        NewsChannelFragment page = feed(main.getSupportFragmentManager());
        assertNotNull(page);
        layout(page.recyclerView);
        assertNotNull(find(page.recyclerView, "城市公园新增三处口袋花园"));
        // The first page's size is the index at which the next page's first item must appear.
        int firstPage = page.adapter.getData().size();

        page.refreshLayout.autoLoadMore(); // as a pull up at the end of the list
        settle();
        layout(page.recyclerView);
        assertEquals("第二页：地铁新线开通运营",
                ((com.dravator.basic.dao.model.response.news.NewsItemBean) page.adapter.getData().get(firstPage)).getTitle());
        // the last page: the layout's load more finishes with no more data (it needs its footer for that)
        assertEquals(RefreshState.None, page.refreshLayout.getState());

        View row = find(page.recyclerView, "城市公园新增三处口袋花园");
        while (row.getParent() != page.recyclerView) row = (View) row.getParent();
        row.performClick();
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        WebBean web = opened.getParcelableExtra("web_bean");
        // The opened page's address is built on the stub server's base URL.
        assertEquals(server.url() + "/html/news/1002.html", web.getUrl());
    }
}
