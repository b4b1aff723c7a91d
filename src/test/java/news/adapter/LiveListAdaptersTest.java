/*
 * Tests two news adapters by binding Gson-built beans into a vertical RecyclerView. The list is
 * set as an activity's content and laid out at 800 by 3000. One test checks the live list's title
 * and state icon for items with and without live data. The other keeps a reference to a thumbnail
 * view and checks its border width after partial rebinds with different payloads.
 */
package news.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.live.LiveReportPictureBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveListAdaptersTest {

    /**
     * Builds a bean from a JSON literal, so tests set only the fields they need.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, a changed item is rebound into its existing holder, so a view
        // fetched earlier is the one that gets rebound.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        // Lays out once so the rows exist as children before the test reads them.
        lay(list);
        return list;
    }

    /**
     * Measures at exactly 800 by 3000 and lays out again, which also applies pending adapter
     * changes.
     */
    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3000);
    }

    /** The live list shows each live's title (markup read as HTML) with the icon of its state; an item without a live shows nothing. */
    @Test
    public void liveListShowsTitleAndStateIconOnlyForLives() {
        LiveOnListAdapter adapter = new LiveOnListAdapter();
        adapter.setList(List.of(
                json("{\"title\":\"<b>Mayor</b> live\",\"liveBean\":{\"state\":2,\"begintime\":\"2020-01-02 10:00\"}}", NewsItemBean.class),
                json("{\"title\":\"No live\"}", NewsItemBean.class)));
        RecyclerView list = show(adapter);
        View live = list.getChildAt(0);
        assertEquals("Mayor live", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        // State 2 maps to the living icon; the shadow tells which resource the drawable was made
        // from.
        assertEquals(R.drawable.ic_live_living2, Shadows.shadowOf(((ImageView) live.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId());
        View plain = list.getChildAt(1);
        // An item with no liveBean shows an empty title and no state icon, even though its title
        // field is set.
        assertEquals("", ((TextView) plain.findViewById(R.id.tv_title)).getText().toString());
        assertNull(((ImageView) plain.findViewById(R.id.iv_state)).getDrawable());
    }

    /** Thumbnails take the border of their selection on a full bind and on the 666 payload, other payloads leave it. */
    @Test
    public void thumbnailBorderFollowsSelection() {
        LiveReportPictureBean picture = json("{\"thumbnail\":\"t.png\",\"selected\":true}", LiveReportPictureBean.class);
        LiveReportThumbnailAdapter adapter = new LiveReportThumbnailAdapter();
        adapter.setList(List.of(picture));
        RecyclerView list = show(adapter);
        RCImageView image = list.getChildAt(0).findViewById(R.id.iv_image);
        // A selected picture is drawn with a border of nonzero width.
        assertTrue(image.strokeWidth > 0);

        LiveReportPictureBean unselected = json("{\"thumbnail\":\"t.png\"}", LiveReportPictureBean.class);
        adapter.getData().set(0, unselected);
        // Payload 1 rebinds the item partially but leaves the border alone, so it stays although
        // the bean is now unselected.
        adapter.notifyItemChanged(0, 1);
        lay(list);
        assertTrue(image.strokeWidth > 0);
        // Only payload 666 reapplies the selection, which clears the border for the unselected
        // bean.
        adapter.notifyItemChanged(0, 666);
        lay(list);
        assertEquals(0, image.strokeWidth);
    }
}
