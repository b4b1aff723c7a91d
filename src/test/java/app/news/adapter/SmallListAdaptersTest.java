/*
 * Binds three small adapters into a RecyclerView laid out at a fixed size and reads the child
 * rows' text. The adapters are short-video cards with play counts, requirement strings, and
 * life-circle users. show() builds a fresh activity on every call, so each adapter gets its own
 * screen and list.
 */
package app.news.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.LifeCircleUserBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallListAdaptersTest {

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        // Measuring and laying out by hand creates and binds rows without a frame. The 3000-pixel
        // height leaves room for every row here.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a child by on-screen order, which equals adapter position because the list is
        // never scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Short-video cards show title and play count; a count of 0 hides the count but keeps its space. */
    @Test
    public void dspCardsShowPlayCountsAboveZero() {
        Gson gson = new Gson();
        // The second item has no visitCount and so counts zero. The first item's 12345 visits are
        // shown in units of ten thousand with one decimal: 12345 / 10000 = 1.2345, shown as 1.2.
        RecyclerView list = show(new DspListAdapter(new ArrayList<>(List.of(
                gson.fromJson("{\"title\":\"Clip\",\"visitCount\":12345}", NewsItemBean.class),
                gson.fromJson("{\"title\":\"New\"}", NewsItemBean.class)))));
        assertEquals("Clip", text(list, 0, R.id.tv_title));
        assertEquals("1.2万次播放", text(list, 0, R.id.tv_count));
        // INVISIBLE rather than GONE, so the empty count still takes up its space in the card.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_count).getVisibility());
    }

    /** The requirement list shows each string; life-circle users show their names, each row of its own view type. */
    @Test
    public void requirementsAndLifeCircleUsersShowTheirText() {
        RequireAdapter requires = new RequireAdapter();
        requires.setList(List.of("Bring ID", "Arrive early"));
        // Row 1 is the second string in the list.
        assertEquals("Arrive early", text(show(requires), 1, R.id.tv_require));

        LifeCircleUserBean user = new Gson().fromJson("{\"username\":\"Li\"}", LifeCircleUserBean.class);
        // The same user object is handed in twice, and the second row binds it as well.
        LifeCircleUserAdapter users = new LifeCircleUserAdapter(new ArrayList<>(List.of(user, user)));
        RecyclerView list = show(users);
        assertEquals("Li", text(list, 1, R.id.tv_name));
        // The second row reports view type 1.
        assertEquals(1, users.getItemViewType(1));
    }
}
