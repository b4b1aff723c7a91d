/*
 * Creates the same-city page through ChannelFragmentFactory for the channel, adds it to a plain
 * FragmentActivity and waits for its loads to settle. The header shows the first district with "
 * ▼", and the list starts with that district's news. Tapping the header opens a picker popup, and
 * picking its second row reloads the list and renames the header.
 */
package app.news;

import static app.robolectric.Await.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.robolectric.StubServerRule;
import app.util.ChannelFragmentFactory;

/** The same-city channel: its districts in the header, the default one's news, another picked. */
@RunWith(RobolectricTestRunner.class)
public class LocalFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheFirstDistrictsNewsAndAPickedDistrictReloadsTheList() throws Exception {
        ChannelBean channel = new Gson().fromJson("{\"id\":\"104\",\"name\":\"本地\",\"alias\":\"local_eerduosi\"}", ChannelBean.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The cast holds only as long as the factory returns a LocalFragment for this channel.
        LocalFragment local = (LocalFragment) ChannelFragmentFactory.createContentPage(activity, channel);
        // commitNow creates the view at once, so the header and adapter exist before settle runs
        // the loads.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, local).commitNow();
        settle();
        assertEquals("城东区 ▼", ((TextView) local.header.findViewById(R.id.tv_area_name)).getText().toString());
        // The first item of the default district's news.
        assertEquals("城东区新建社区图书馆开放", ((NewsItemBean) local.adapter.getData().get(0)).getTitle());

        local.header.performClick();
        // The picker is the last popup window the application saw open.
        View picker = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A popup is not laid out in this environment, so it is measured and laid out here to give
        // the district list its children.
        picker.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        picker.layout(0, 0, 480, picker.getMeasuredHeight());
        ((RecyclerView) picker.findViewById(R.id.rv_area)).getChildAt(1).performClick();
        // The pick reloads the list, and settle waits for that load.
        settle();
        assertEquals("城西区湿地公园迎来候鸟", ((NewsItemBean) local.adapter.getData().get(0)).getTitle());
        assertEquals("城西区 ▼", ((TextView) local.header.findViewById(R.id.tv_area_name)).getText().toString());
    }
}
