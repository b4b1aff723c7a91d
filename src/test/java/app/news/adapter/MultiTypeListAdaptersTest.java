/*
 * Checks the small multi-type adapters by binding them into a real RecyclerView inside a bare
 * Robolectric activity and reading the rows that were bound. show() attaches the list, measures it
 * and lays it out at a fixed size so that rows exist as children. text() reads one TextView of one
 * child row. One test covers the atlas adapter's repeating view types. The other covers the
 * activity pop adapter's type-dependent binding and keys, plus the live comment adapter.
 */
package app.news.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.live.LiveActivityListResult;
import com.dravator.basic.dao.model.response.live.LiveCommentBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.rtf.RftActivityListResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeListAdaptersTest {

    private final Gson gson = new Gson();
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        // Measuring and laying out by hand at exactly 800 by 4000 pixels makes the RecyclerView
        // create and bind rows without waiting for a frame. The height leaves room for every row
        // these tests bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Children are indexed by on-screen order. That order equals adapter position here because
        // the list is laid out from the top and never scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Atlas rows cycle single, left1/right2 and left2/right1 layouts with the news titles. */
    @Test
    public void atlasRowsCycleThroughTheThreeLayouts() {
        NewsAtlasAdapter adapter = new NewsAtlasAdapter(activity);
        List<NewsItemBean> items = gson.fromJson("[{\"id\":\"1\",\"title\":\"A\"},{\"id\":\"2\",\"title\":\"B\"},{\"id\":\"3\",\"title\":\"C\"},{\"id\":\"4\",\"title\":\"D\"}]",
                new com.google.gson.reflect.TypeToken<List<NewsItemBean>>() { }.getType());
        adapter.setData(true, items);
        RecyclerView list = show(adapter);
        // Types run 1, 2, 3 and then back to 1 at index 3. So item D, the fourth, reuses the
        // single layout, which fits a cycle of three.
        assertEquals(List.of(1, 2, 3, 1), List.of(adapter.getItemViewType(0), adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        assertEquals("C", text(list, 2, R.id.tv_news_title));
        // The single layout (type 1) has no second picture view, while the type-2 row has one.
        assertNull(list.getChildAt(0).findViewById(R.id.iv_news_pic2));
        assertNotNull(list.getChildAt(1).findViewById(R.id.iv_news_pic2));
    }

    /** The activity pop list binds live or radio-TV activities by its type and keys them by activity id; another type has no key. */
    @Test
    public void activityPopListBindsByItsActivityType() {
        ActivityPopAdapter<Object> adapter = new ActivityPopAdapter<>(activity);
        // Type 2 makes the adapter bind radio-TV activity results, and getItemKey then reads their
        // activityId.
        adapter.setActivityType(2);
        RftActivityListResult rft = gson.fromJson("{\"activityId\":\"r1\",\"title\":\"Radio day\"}", RftActivityListResult.class);
        adapter.setData(true, List.of(rft));
        assertEquals("Radio day", text(show(adapter), 0, R.id.tv_title));
        assertEquals("r1", adapter.getItemKey(rft));
        // The key is computed from the item passed in rather than from the bound list: "a1" was
        // never added, yet it is keyed once the type is 1.
        adapter.setActivityType(1);
        assertEquals("a1", adapter.getItemKey(gson.fromJson("{\"activityId\":\"a1\"}", LiveActivityListResult.class)));
        adapter.setActivityType(3);
        // Type 3 matches neither case, so even an item carrying an activity id gets a null key.
        assertNull(adapter.getItemKey(rft));

        LiveCommentAdapter comments = new LiveCommentAdapter(activity);
        comments.setData(true, List.of(gson.fromJson("{\"id\":\"c1\",\"userName\":\"Wang\",\"content\":\"Hello\"}", LiveCommentBean.class)));
        RecyclerView list = show(comments);
        assertEquals("Wang", text(list, 0, R.id.tv_name));
        assertEquals("Hello", text(list, 0, R.id.tv_content));
    }
}
