package app.news.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscribeAdapterTest {

    /** Media cards show name, description (else the name) and follow state; taps reach the listener, a quick second follow tap does not. */
    @Test
    public void mediaCardsShowFollowStateAndReportTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewsItemBean> items = new Gson().fromJson("[{\"subscribeBean\":{\"id\":\"m1\",\"name\":\"City Daily\",\"description\":\"News of the city\",\"isSubscribe\":1}},"
                + "{\"subscribeBean\":{\"id\":\"m2\",\"name\":\"Radio\"}}]", new TypeToken<ArrayList<NewsItemBean>>() { }.getType());
        SubscribeAdapter adapter = new SubscribeAdapter(activity, items);
        List<Object> events = new ArrayList<>();
        adapter.setListener(new SubscribeAdapter.SubscribeListener() {
            @Override
            public void onContentClick(SubscribeBean subscribeBean) {
                events.add(subscribeBean);
            }

            @Override
            public void onFollowClick(SubscribeBean subscribeBean, View view) {
                events.add(view);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("News of the city", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("Radio", ((TextView) second.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("已关注", ((FollowButton) first.findViewById(R.id.follow_btn)).getText().toString());
        assertEquals("+ 关注", ((FollowButton) second.findViewById(R.id.follow_btn)).getText().toString());

        second.performClick();
        assertSame(items.get(1).getSubscribeBean(), events.get(0));
        SystemClock.sleep(1000);
        View follow = second.findViewById(R.id.follow_btn);
        follow.performClick();
        follow.performClick();
        assertEquals(List.of(items.get(1).getSubscribeBean(), follow), events);
        assertSame(follow, adapter.lastFollowView);
    }
}
