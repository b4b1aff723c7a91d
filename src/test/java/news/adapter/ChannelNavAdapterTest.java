/*
 * Binds two channels, one with a thumbnail URL and one without, into a horizontal list inside an
 * activity, and checks that each row's image view holds a drawable after layout.
 */
package news.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.news.R;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The channel row of pictures: one picture per channel, its thumbnail (the 1:1 default until it loads). */
@RunWith(RobolectricTestRunner.class)
public class ChannelNavAdapterTest {

    @Test
    public void eachChannelShowsItsPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelNavAdapter adapter = new ChannelNavAdapter();
        Gson gson = new Gson();
        // The second channel has no thumb field, so its image can only be the default picture.
        adapter.setList(Arrays.asList(gson.fromJson("{\"name\":\"问政\",\"thumb\":\"https://news.example/a.png\"}", ChannelBean.class),
                gson.fromJson("{\"name\":\"回复\"}", ChannelBean.class)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measure specs of 0 are UNSPECIFIED with size 0, so the list sizes to its content; the
        // layout then gives it 1000 by 300.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Both rows must have a drawable, whether or not the first row's URL has loaded.
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.iv_img)).getDrawable());
        }
    }
}
