/*
 * Checks the topic content adapter on its own. Two titled items are bound in a horizontal list,
 * and a tap on the first cell must pass that same bean to the click listener. setData with false
 * appends to the list, while true replaces it.
 */
package app.news.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicContentAdapterTest {

    private static NewsItemBean item(String title) {
        // Only the title is set; every other field stays at its Gson default.
        return new Gson().fromJson("{\"title\":\"" + title + "\"}", NewsItemBean.class);
    }

    private static void lay(RecyclerView list) {
        // Measuring at 800 by 400 and laying out by hand creates both cells without waiting for a
        // frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
    }

    /** A topic card without pictures shows its items; a tap hands the tapped one over; new data replaces or follows. */
    @Test
    public void showsTheCardsItemsAndHandsTheTappedOneOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsItemBean first = item("First");
        TopicContentAdapter adapter = new TopicContentAdapter(new ArrayList<>(List.of(first, item("Second"))));
        List<NewsItemBean> tapped = new ArrayList<>();
        adapter.setOnNewsClickListener(tapped::add);
        RecyclerView list = new RecyclerView(activity);
        // Horizontal, matching the strip the card uses. Child 0 and child 1 are still positions 0
        // and 1.
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, 400));
        lay(list);
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).performClick();
        // assertSame shows the listener receives the bound instance itself.
        assertSame(first, tapped.get(0));

        // With false the new item is added after the existing two: 2 + 1 = 3.
        adapter.setData(false, List.of(item("Third")));
        assertEquals(3, adapter.getItemCount());
        // With true the old items are cleared first, so only the new one remains.
        adapter.setData(true, List.of(item("Only")));
        assertEquals(1, adapter.getItemCount());
        assertEquals("Only", adapter.getItem(0).getTitle());
    }
}
