/*
 * Starts FlyCardActivity with a channel whose jsonPath points at the stub server's list and waits
 * for the load to settle. It then reads the card list placed as the first child of the content
 * frame: two items, the first carrying the stubbed headline. The second test starts
 * InnerModule46ChannelActivity with only a channel code and expects two tab pages, with the empty
 * view not shown.
 */
package com.dravator.basic.main.activity;

import static app.robolectric.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.robolectric.StubServerRule;
import json.JsonUtils;

/** The fly-card host: the handed channel's items as cards; the channel-tabs host: a channel's children as tabs. */
@RunWith(RobolectricTestRunner.class)
public class FlyCardActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheChannelsItemsAsCards() throws Exception {
        // Parsing from JSON sets only name and jsonPath; the path is built on server.url(), so the
        // activity must fetch the list from the stub server.
        ChannelBean channel = JsonUtils.fromJson("{\"name\":\"飞卡\",\"jsonPath\":\"" + server.url()
                + "/json/channel/jiaxiu_home_top_channel/list.json\"}", ChannelBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlyCardActivity.class).putExtra("channel", channel);
        FlyCardActivity activity = Robolectric.buildActivity(FlyCardActivity.class, intent).setup().get();
        // settle lets the channel request and the resulting main-thread work finish before the
        // views are read.
        settle();
        RecyclerView cards = (RecyclerView) activity.getBinding().flContent.getChildAt(0);
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.measure(1080, 1920);
        // Layout is forced so the RecyclerView creates its first child before it is read.
        cards.layout(0, 0, 1080, 1920);
        TextView title = cards.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("家乡头条：新的公园今天开放", title.getText().toString());
    }

    @Test
    public void theChannelTabsShowTheChildChannelsOfTheCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerModule46ChannelActivity.class)
                .putExtra("channelCode", "jiaxiu_home_channel_center");
        InnerModule46ChannelActivity activity = Robolectric.buildActivity(InnerModule46ChannelActivity.class, intent).setup().get();
        settle();
        // The tab count comes from the child channels of the code, so two pages means both
        // children were loaded.
        assertEquals(2, activity.getBinding().vpContent.getAdapter().getCount());
        // Only VISIBLE is ruled out, so either GONE or INVISIBLE passes.
        assertTrue(activity.getBinding().empty.getVisibility() != android.view.View.VISIBLE);
    }
}
