/*
 * Exercises the main feed adapter. show() gives it a list of news beans, attaches it to a
 * RecyclerView in a bare activity and lays it out. layout() repeats idle, measure and layout three
 * times so that posted work and nested lists get bound. Tests parse items from JSON with Gson,
 * look for titles in the view tree with find(), and follow a tap to the web bean in the started
 * intent. They also pin how contentType, the item and channel patterns, and the style card fields
 * choose an item type. Two tests swap the one-item list for another item of the same type and
 * check that the new content replaces the old.
 */
package app.news.adapter;

import static app.robolectric.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's adapter: each item drawn by the holder of its type; the type rules. */
@RunWith(RobolectricTestRunner.class)
public class NewsListAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by show() and later setList() calls within one test; each test gets a fresh adapter.
     */
    private final NewsListAdapter adapter = new NewsListAdapter(activity);

    private static NewsItemBean item(String json) {
        return new Gson().fromJson(json, NewsItemBean.class);
    }

    private RecyclerView show(List<NewsItemBean> feed) {
        // The list is set before the adapter is attached, so the first layout binds the whole
        // feed.
        adapter.setList(feed);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return layout(list);
    }

    private RecyclerView layout(RecyclerView list) {
        // Each pass first idles the main looper so that tasks posted during binding run. The next
        // measure and layout then picks up any inner lists those tasks filled. One pass can leave
        // nested rows unbound.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
        }
        return list;
    }

    /**
     * Takes three arguments: the id, the title, and the name used in the URL. This contentType 1
     * article with pattern 4 is the plain item used both as top-level rows and as nested content
     * of topics and cards.
     */
    private static final String NEWS = "{\"id\":\"%s\",\"contentType\":1,\"article\":true,\"mListpattern\":4,"
            + "\"title\":\"%s\",\"url\":\"https://news.example/%s.html\"}";

    @Test
    public void aFeedDrawsEachItemByItsHolderAndATapInATopicOpensTheItem() {
        List<NewsItemBean> feed = new ArrayList<>();
        feed.add(item(String.format(NEWS, "1", "头条新闻", "1")));
        // A topic whose coverList holds two articles. The topic title and both article titles must
        // be drawn inside this one feed row.
        feed.add(item("{\"id\":\"2\",\"contentType\":6,\"mListpattern\":9,\"title\":\"专题\",\"topicBean\":{\"id\":\"t1\","
                + "\"title\":\"城市更新专题\",\"coverStyle\":1,\"coverList\":[" + String.format(NEWS, "21", "专题第一篇", "21")
                + "," + String.format(NEWS, "22", "专题第二篇", "22") + "]}}"));
        // A style card of cardType 2 holding one article. isShowTitle 1 makes the card's own title
        // part of the drawn text.
        feed.add(item("{\"id\":\"3\",\"contentType\":20,\"styleCardBean\":{\"id\":\"s1\",\"title\":\"视频推荐\",\"cardType\":2,"
                + "\"isShowTitle\":1,\"contentList\":[" + String.format(NEWS, "31", "推荐视频", "31") + "]}}"));
        RecyclerView list = show(feed);
        for (String title : new String[]{"头条新闻", "城市更新专题", "专题第一篇", "专题第二篇", "视频推荐"}) {
            assertNotNull(title, find(list, title));
        }

        View cell = find(list, "专题第二篇");
        // Climbs to the nearest ancestor whose parent is a RecyclerView, which is the cell of the
        // innermost list holding the text. Clicking that cell opens the article.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The opened page travels as a parcelable extra under "web_bean". Its URL must be that of
        // article 22, not the topic's.
        WebBean page = opened.getParcelableExtra("web_bean");
        assertEquals("https://news.example/22.html", page.getUrl());
    }

    @Test
    public void itemTypeRules() {
        adapter.setChannelPattern(101);
        // A non-zero channel pattern overrides the item's own pattern: contentType 4 with pattern
        // 10 still gets 101.
        assertEquals(101, adapter.getItemType(item("{\"contentType\":4,\"article\":true,\"mListpattern\":10}")));
        adapter.setChannelPattern(0);
        // With the channel pattern back at 0, the item's fields decide. Here pattern 8 gives 103,
        // and a contentType 2 article with pattern 3 gives 301.
        assertEquals(103, adapter.getItemType(item("{\"contentType\":4,\"article\":true,\"mListpattern\":8}")));
        assertEquals(301, adapter.getItemType(item("{\"contentType\":2,\"article\":true,\"mListpattern\":3}")));
        // For style cards (contentType 20) the card fields decide. cardType 1 with code dzbl_1
        // gives 20107, while the longer code gives 20109, so the channel code is matched and not
        // just the card type.
        assertEquals(20107, adapter.getItemType(item("{\"contentType\":20,\"styleCardBean\":{\"cardType\":1,\"channelCode\":\"dzbl_1\"}}")));
        assertEquals(20109, adapter.getItemType(item("{\"contentType\":20,\"styleCardBean\":{\"cardType\":1,"
                + "\"channelCode\":\"dzbl_7_1_stylecard_flash_tbgz\"}}")));
        // cardType 5 with showType 7 gives 2053. cardType 10 with showType 9 gets no specific type
        // and falls back to 4.
        assertEquals(2053, adapter.getItemType(item("{\"contentType\":20,\"styleCardBean\":{\"cardType\":5,\"showType\":7}}")));
        assertEquals(4, adapter.getItemType(item("{\"contentType\":20,\"styleCardBean\":{\"cardType\":10,\"showType\":9}}")));
        // A topic's own pattern is kept even when nothing is registered for it; its row falls back to no-picture.
        assertEquals(9, adapter.getItemType(item("{\"contentType\":6,\"mListpattern\":9,\"topicBean\":{\"coverStyle\":3}}")));
        assertEquals(R.layout.news_item_no_pic, adapter.getLayoutRes(9));
        // An unknown contentType 30, contentType 1005, and a live item whose pattern is 0 all fall
        // back to type 4.
        assertEquals(4, adapter.getItemType(item("{\"contentType\":30}")));
        assertEquals(4, adapter.getItemType(item("{\"contentType\":1005,\"article\":true,\"mListpattern\":2}")));
        assertEquals(4, adapter.getItemType(item("{\"contentType\":53,\"newLiveBean\":{\"mListpattern\":0}}")));
    }

    /** Mended slips: a short video keeps its praise count in pattern 111; topic cells hide the time unless shown. */
    @Test
    public void aShortVideoShowsItsPraiseCountAndATopicCellHidesItsTime() {
        // Pattern 111 makes the channel decide the row for the short video. Its praise count field
        // of 12 must then appear as visible text.
        adapter.setChannelPattern(111);
        List<NewsItemBean> feed = new ArrayList<>();
        feed.add(item("{\"id\":\"1\",\"contentType\":1,\"article\":true,\"mListpattern\":105,\"title\":\"短视频\","
                + "\"mediaDetailPraiseCount\":12,\"articleBean\":{\"title\":\"短视频\"}}"));
        feed.add(item("{\"id\":\"2\",\"contentType\":20,\"styleCardBean\":{\"id\":\"s2\",\"cardType\":5,\"showType\":2,"
                + "\"contentList\":[{\"id\":\"21\",\"title\":\"专题图文\",\"publishTime\":\"2024-05-02 08:30:00\"}]}}"));
        RecyclerView list = show(feed);
        TextView praise = list.findViewById(R.id.tv_praise_count);
        assertEquals(View.VISIBLE, praise.getVisibility());
        assertEquals("12", praise.getText().toString());
        View cell = find(list, "专题图文");
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        // The topic cell's time view is GONE even though its content carries a publishTime.
        assertEquals(View.GONE, cell.findViewById(R.id.tv_time).getVisibility());
    }

    /** Mended slips: a card bound in the row of an earlier card of its type shows its own rows. */
    @Test
    public void aHotCardBoundInPlaceOfAnotherShowsItsOwnRows() {
        // %1$s reuses the first argument as the card id. The ordinary %s placeholders keep
        // counting on their own, so the four arguments are the card id followed by NEWS's id,
        // title and URL name.
        String card = "{\"id\":\"%s\",\"contentType\":20,\"styleCardBean\":{\"id\":\"%1$s\",\"cardType\":1,"
                + "\"channelCode\":\"dgrwb_tw\",\"contentList\":[" + NEWS + "]}}";
        // The old and new cards share cardType and channel code and therefore get the same item
        // type. Replacing the one-item list rebinds position 0 with the new card.
        RecyclerView list = show(Collections.singletonList(item(String.format(card, "1", "11", "旧热榜", "11"))));
        adapter.setList(Collections.singletonList(item(String.format(card, "2", "21", "新热榜", "21"))));
        layout(list);
        assertNull(find(list, "旧热榜"));
        assertNotNull(find(list, "新热榜"));
    }

    @Test
    public void aTopicBannerWithoutPagesIsDrawn() {
        // A pattern-16 topic with no coverList must still draw its title, so binding has to cope
        // with a missing list.
        RecyclerView list = show(Collections.singletonList(item("{\"id\":\"1\",\"contentType\":6,\"mListpattern\":16,"
                + "\"topicBean\":{\"id\":\"t1\",\"title\":\"空专题\"}}")));
        assertNotNull(find(list, "空专题"));
    }

    @Test
    public void aStyleCardBannerWithoutContentIsDrawn() {
        // A cardType 5, showType 7 card with no contentList must still inflate its cvTopic view.
        RecyclerView list = show(Collections.singletonList(item("{\"id\":\"1\",\"contentType\":20,\"styleCardBean\":"
                + "{\"id\":\"s1\",\"cardType\":5,\"showType\":7}}")));
        assertNotNull(list.findViewById(R.id.cvTopic));
    }

    @Test
    public void anActivityCardBoundInPlaceOfAShorterOneShowsItsPages() {
        // cardType 16 cards carry an activityList. Each page in it is filled with an activityType
        // through the page template below.
        String card = "{\"id\":\"%s\",\"contentType\":20,\"styleCardBean\":{\"id\":\"%1$s\",\"cardType\":16,\"activityList\":[%s]}}";
        String page = "{\"activityType\":\"%s\",\"url\":\"https://news.example/a.html\"}";
        RecyclerView list = show(Collections.singletonList(item(String.format(card, "1", String.format(page, "enroll")))));
        String vote = String.format(page, "vote");
        // Three vote pages replace one enroll page in the same row. After relayout, the vote label
        // must appear among the new pages.
        adapter.setList(Collections.singletonList(item(String.format(card, "2", vote + "," + vote + "," + vote))));
        layout(list);
        assertNotNull(find(list, "投票"));
    }
}
