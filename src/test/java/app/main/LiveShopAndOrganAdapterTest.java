/*
 * Binds LiveShopAdapter and OrganAdapter into a laid-out RecyclerView made by show and reads each
 * bound row's views through row. An anchor's name is shortened, and only liveState 2 gets a
 * background on its picture and a visible state badge. Organisation rows show their names.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.others.OrganBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.main.R;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live strip's anchors (short name, live ring and badge) and the organisation list. */
@RunWith(RobolectricTestRunner.class)
public class LiveShopAndOrganAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * measure and layout make the list create and bind its rows, and without them
     * findViewHolderForAdapterPosition returns null.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // This throws a NullPointerException if the position was not laid out within the 2000 px
        // height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anchorsShowAShortNameAndOnlyALiveOneHasTheRingAndBadge() {
        Gson gson = new Gson();
        // The first item has only an anchor name and state 2, and the second only a title and
        // state 1.
        RecyclerView list = show(new LiveShopAdapter(Arrays.asList(
                gson.fromJson("{\"liveUserName\":\"城市频道主播\",\"liveState\":2}", LiveNewBean.class),
                gson.fromJson("{\"title\":\"早新闻\",\"liveState\":1}", LiveNewBean.class))));
        // A six-character name is cut to its first three characters plus an ellipsis.
        assertEquals("城市频…", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(row(list, 0).findViewById(R.id.iv_pic).getBackground());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_state).getVisibility());
        assertEquals("早新闻", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // State 1 clears the ring and hides the badge as INVISIBLE, so the badge keeps its space
        // in the row.
        assertNull(row(list, 1).findViewById(R.id.iv_pic).getBackground());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.iv_state).getVisibility());
    }

    @Test
    public void organisationsShowTheirNames() {
        OrganAdapter adapter = new OrganAdapter();
        // The list is set before the adapter goes into the RecyclerView, so the first layout binds
        // it.
        adapter.setList(Arrays.asList(new Gson().fromJson("{\"name\":\"市政府\"}", OrganBean.class)));
        assertEquals("市政府", ((TextView) row(show(adapter), 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
