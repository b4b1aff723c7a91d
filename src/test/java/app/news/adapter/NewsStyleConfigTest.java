/*
 * Tests the header adapter, which keeps one row per header type. setHeaderData adds or replaces
 * the row for a ChannelHeaderData's type, removeHeader drops it, and a type with no holder gets no
 * row. show() attaches the shared RecyclerView on its first call and then runs three idle, measure
 * and layout passes so nested grids and lists bind. Helpers build channel, service and news lists
 * from JSON. tap() and open() follow a click to the intent it started, read either as a channel
 * extra or as a web bean.
 */
package app.news.adapter;

import static app.robolectric.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The header lists: each header shows its items, a tap opens the item; one row per header type. */
@RunWith(RobolectricTestRunner.class)
public class NewsStyleConfigTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);
    /**
     * The list and adapter live for one test, so headers set earlier in a test stay in place for
     * later show() calls.
     */
    private final NewsStyleConfig adapter = new NewsStyleConfig(activity);

    private void show() {
        // The adapter is attached only once, so later calls just lay out the same list again after
        // a change instead of rebinding from scratch.
        if (list.getAdapter() == null) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            activity.setContentView(list);
        }
        // Idling before each pass runs work posted by binding. The following measure and layout
        // then binds the inner lists of the headers.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
    }

    /** Taps the grid cell showing text and returns the screen it started. */
    private Intent tap(String text) {
        ((View) find(list, text).getParent()).performClick();
        // Expects the text's direct parent to carry the click. If the click started no activity,
        // Robolectric returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<ChannelBean> channels(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ChannelBean>>() { }.getType());
    }

    private static List<NewsItemBean> services(String... names) {
        StringBuilder json = new StringBuilder("[");
        for (String name : names) {
            // A comma goes before every entry except the first: a length above 1 means something
            // already follows "[". Each URL path is derived from the name's hashCode, so it needs
            // no escaping.
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(name)
                    .append("\",\"url\":\"https://news.example/s/").append(name.hashCode())
                    .append(".html\",\"serviceBean\":{\"servicename\":\"").append(name).append("\"}}");
        }
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<NewsItemBean>>() { }.getType());
    }

    private static List<NewsItemBean> news(String... titles) {
        StringBuilder json = new StringBuilder("[");
        for (String title : titles) {
            // Each title also serves as the id, so news properties can later be matched by title,
            // as the card test does with beanId.
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(title).append("\",\"title\":\"")
                    .append(title).append("\",\"article\":true,\"contentType\":1,\"mListpattern\":4,")
                    .append("\"url\":\"https://news.example/n/").append(title.hashCode()).append(".html\"}");
        }
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<NewsItemBean>>() { }.getType());
    }

    /** Taps the view showing text (or its nearest parent that takes taps) and returns the page it opened. */
    private WebBean open(String text) {
        View view = find(list, text);
        // The click listener may sit on any ancestor of the text, so the loop climbs until it
        // finds a view that takes taps.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra("web_bean");
    }

    @Test
    public void topNewsHeadersOfEachStyleShowTheItemsAndATapOpensTheItem() {
        // Nine top-news header types, each with one item titled by its type. A distinct title per
        // type shows which header opened each page.
        int[] types = {20006, 20001, 20007, 20002, 20009, 20010, 20013, 20022, 20027};
        for (int type : types) {
            adapter.setHeaderData(new ChannelHeaderData(type, news("头条" + type)));
        }
        show();
        // Every type here has a holder and each type appears once, so the count equals the number
        // of types.
        assertEquals(types.length, adapter.getItemCount());
        for (int type : types) {
            assertEquals("头条" + type, open("头条" + type).getTitle());
        }
    }

    @Test
    public void collectPausesTheTopNewsMarqueeAndSubscribeResumesIt() {
        adapter.setHeaderData(new ChannelHeaderData(20006, news("头条")));
        show();
        // A payload update goes through the partial bind. The marquee state shows as the title's
        // selected flag, since a TextView marquee scrolls only while selected.
        adapter.notifyItemRangeChanged(0, 1, NewsListAdapter.PAYLOAD_COLLECT);
        show();
        assertFalse(find(list, "头条").isSelected());
        adapter.notifyItemRangeChanged(0, 1, NewsListAdapter.PAYLOAD_SUBSCRIBE);
        show();
        assertTrue(find(list, "头条").isSelected());
    }

    @Test
    public void cardHeadersTakeTheCountsOfTheirItems() {
        adapter.setHeaderData(new ChannelHeaderData(20009, news("卡片")));
        show();
        // Properties are matched to items by beanId. The card item whose id is the title "卡片" must
        // pick up a read count of 120 inside the header's inner adapter.
        adapter.setNewsProperties(new Gson().fromJson("{\"list\":[{\"beanId\":\"卡片\",\"readCount\":120}]}", NewsPropertiesResult.class));
        show();
        // The card header holds its own feed adapter in rv_top_news, and the counts are read from
        // there.
        NewsListAdapter cards = (NewsListAdapter) ((RecyclerView) list.findViewById(R.id.rv_top_news)).getAdapter();
        assertEquals(120, cards.getPropertiesFor(cards.getItem(0)).getReadCount());
    }

    @Test
    public void eachHeaderShowsItsItemsAndATapOpensTheItem() {
        adapter.setHeaderData(new ChannelHeaderData(20003, channels("[{\"id\":\"11\",\"name\":\"时政\"},{\"id\":\"12\",\"name\":\"经济\"}]")));
        adapter.setHeaderData(new ChannelHeaderData(20008, channels("[{\"id\":\"21\",\"name\":\"本地\"}]")));
        // These two channels carry different pid values. Each is still opened by its own name.
        adapter.setHeaderData(new ChannelHeaderData(20021, channels("[{\"id\":\"31\",\"pid\":\"3\",\"name\":\"活动\"},"
                + "{\"id\":\"32\",\"pid\":\"4\",\"name\":\"报名\"}]")));
        adapter.setHeaderData(new ChannelHeaderData(20004, services("办事", "缴费")));
        show();

        for (String name : new String[]{"时政", "经济", "本地", "活动", "报名", "办事", "缴费"}) {
            assertNotNull(name, find(list, name));
        }
        for (String name : new String[]{"时政", "本地", "活动", "报名"}) {
            // Tapping a channel cell starts a screen whose "channel" extra carries the tapped
            // channel.
            ChannelBean opened = tap(name).getParcelableExtra("channel");
            assertEquals(name, opened.getName());
        }
        // A service tap is only checked to start some activity.
        assertNotNull(tap("办事"));
    }

    @Test
    public void oneRowPerTypeAndTypesWithoutAHolderAreNotShown() {
        adapter.setHeaderData(new ChannelHeaderData(20003, channels("[{\"name\":\"时政\"}]")));
        // The second 20003 header replaces the first, so only 体育 is drawn. Type 20018 has no
        // holder and adds no row, which leaves the count at one.
        adapter.setHeaderData(new ChannelHeaderData(20003, channels("[{\"name\":\"体育\"}]")));
        adapter.setHeaderData(new ChannelHeaderData(20018, channels("[{\"name\":\"倒计时\"}]")));
        show();
        assertEquals(1, adapter.getItemCount());
        assertNull(find(list, "时政"));
        assertNotNull(find(list, "体育"));
        // removeHeader drops the only row, and the count falls to zero without a new layout.
        adapter.removeHeader(20003);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aFullServiceGridEndsInMoreAndLeavesTheHeadersListWhole() {
        // Ten services are more than the grid shows. It keeps eight cells: services 1 to 7
        // followed by a "更多" cell, with 8 left out.
        List<NewsItemBean> data = services("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        ChannelHeaderData header = new ChannelHeaderData(20004, data);
        adapter.setHeaderData(header);
        show();
        // Binding the row a second time checks that trimming for the grid does not cut the
        // header's list; data still holds ten items afterwards.
        adapter.notifyItemChanged(0);
        show();
        RecyclerView grid = list.findViewById(R.id.rv_service);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertNotNull(find(grid, "7"));
        assertNotNull(find(grid, "更多"));
        assertNull(find(grid, "8"));
        assertEquals(10, data.size());
    }

    @Test
    public void aHeaderGivenNewChannelsShowsThem() {
        // Without an item animator the replaced row's old view is not kept for a change animation,
        // so 本地 is gone right after the next layout.
        list.setItemAnimator(null);
        adapter.setHeaderData(new ChannelHeaderData(20008, channels("[{\"id\":\"21\",\"name\":\"本地\"}]")));
        show();
        adapter.setHeaderData(new ChannelHeaderData(20008, channels("[{\"id\":\"22\",\"name\":\"文旅\"}]")));
        show();
        assertNull(find(list, "本地"));
        assertEquals("文旅", ((ChannelBean) tap("文旅").getParcelableExtra("channel")).getName());
    }
}
