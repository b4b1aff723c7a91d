/*
 * Runs the dark short-video list under Robolectric from start to finish. Each test builds a video
 * channel and asks the navigation helper to open the video feed with a handed list and a start
 * position. It then builds the activity from the intent that was started and reads back its first
 * fragment. The stub server rule serves the channel's JSON page, and settle() lets pending loads
 * finish before anything is asserted.
 */
package app.news;

import static app.robolectric.Await.settle;
import static app.robolectric.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.detail.VideoListDarkActivity;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.robolectric.StubServerRule;
import app.util.NavigationHelper;
import stubserver.StubServer;

/** The dark short-video list opened from a video channel's feed: its rows, the next page, the start video. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragment2Test {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theHandedVideosShowAsDarkRowsAndLoadMoreAddsTheServersNextPage() throws Exception {
        // The four handed rows come from the parsed page. Load-more then appends the server's next
        // page, which gives six rows, with the first new item at index 4.
        VideoListFragment2 list = open(0);
        assertNotNull(find(list.recyclerView, "短视频：清晨的江边步道"));
        assertNotNull(find(list.recyclerView, "赞 1"));
        assertEquals(4, list.adapter.getData().size());

        list.onLoadMore(list.refreshLayout);
        settle();
        List<?> data = list.adapter.getData();
        assertEquals(6, data.size());
        assertEquals("第二页短视频：山间茶园采茶忙", ((NewsItemBean) data.get(4)).getTitle());
    }

    @Test
    public void theVideoAtTheStartPositionPlaysAndIsSelected() throws Exception {
        VideoListFragment2 list = open(2);
        // Start position 2 is the third handed item. The video manager's play tag must equal that
        // item's id, and the same item must be marked selected.
        assertEquals("3003", GSYVideoManager.instance().getPlayTag());
        assertTrue(((NewsItemBean) list.adapter.getData().get(2)).isSelect());
    }

    @Test
    public void anEmptyHandedListLoadsTheChannelsFirstPageOnPullToRefresh() throws Exception {
        // With nothing handed, rows appear only after pull-to-refresh fetches the channel's
        // jsonPath page.
        VideoListFragment2 list = open(new ArrayList<>(), 0);
        list.onRefresh(list.refreshLayout);
        settle();
        assertEquals(4, list.adapter.getData().size());
    }

    private VideoListFragment2 open(int position) throws Exception {
        // The page carries a ${SERVER} placeholder, which is replaced with the stub server's
        // address so that links inside the items point back at this rule's server.
        String page = StubServer.data("json/channel/video/list.json").replace("${SERVER}", server.url());
        return open(new ArrayList<>(new Gson().fromJson(page, NewsContentResult.class).getList()), position);
    }

    private VideoListFragment2 open(ArrayList<NewsItemBean> handed, int position) throws Exception {
        Gson gson = new Gson();
        // jsonPath points at the same page that open(position) parses, so a refresh of this
        // channel yields the same four items that the other tests hand over.
        ChannelBean channel = gson.fromJson("{\"id\":\"301\",\"name\":\"视频\",\"alias\":\"video\",\"channelType\":2,"
                + "\"jsonPath\":\"" + server.url() + "/json/channel/video/list.json\"}", ChannelBean.class);
        // The helper only starts an intent. The activity is built separately from the captured
        // intent so that its extras reach the screen.
        NavigationHelper.openVideoFeed(handed, position, 1, channel);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, and settle() then drains
        // the fragment's first loads.
        VideoListDarkActivity screen = Robolectric.buildActivity(VideoListDarkActivity.class, intent).setup().get();
        settle();
        // Takes the fragment at index 0, so the activity must add the list fragment before any
        // other fragment.
        return (VideoListFragment2) screen.getSupportFragmentManager().getFragments().get(0);
    }
}
