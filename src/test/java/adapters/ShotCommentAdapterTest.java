/*
 * A Robolectric test that puts one comment, parsed from JSON, into the adapter of a RecyclerView
 * and lays the list out by hand so a row is created. It then checks the row's content text, its
 * full date, and the shot link, which stays hidden until showShootTitle is set. After the flag is
 * set and the row is rebound, the link must show the shot title after the "原文: " prefix.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.shot.CommentBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShotCommentAdapterTest {

    /** My comments: each row shows its comment, its date and, when asked for, the shot it is on. */
    @Test
    public void rowsShowTheCommentAndItsShotWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShotCommentAdapter adapter = new ShotCommentAdapter(activity);
        // Gson fills the bean straight from the JSON keys, so the test sets only content, creation
        // time and shot title.
        adapter.setList(List.of(new Gson().fromJson("{\"content\":\"Nice shot\",\"createtime\":1500000000000,\"shootTitle\":\"Bridge\"}", CommentBean.class)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measuring and laying out at exactly 480×800 makes the RecyclerView create and bind its
        // rows. Without that pass, getChildAt(0) would find no row.
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Nice shot", ((TextView) row.findViewById(R.id.tv_end_content)).getText().toString());
        // The expected text is built with the same pattern and the default time zone, so the check
        // passes in any zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1500000000000L)),
                ((TextView) row.findViewById(R.id.tv_date)).getText().toString()); // an earlier year: with the year
        assertEquals(View.GONE, row.findViewById(R.id.tv_link).getVisibility());

        // The flag is set directly. notifyItemChanged followed by a new layout pass rebinds row 0
        // with it.
        adapter.showShootTitle = true;
        adapter.notifyItemChanged(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView link = list.getChildAt(0).findViewById(R.id.tv_link);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("原文: Bridge", link.getText().toString());
    }
}
