/*
 * Builds LiveNewFragmentRecycleViewHeader directly inside a bare Activity and feeds it
 * NewsLiveMergeData2 objects that Gson parses from JSON assembled with the lives helper. The first
 * test checks which sections show for a given mix of data and applies a second data set to see
 * them change. It then taps a recommended live and reads the picked bean back from a Parcel to see
 * which channel it carries. The second test sets the shared JSON config to theme style 3 for its
 * duration and removes it in a finally block.
 */
package com.dravator.basic.news.widget.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData2;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.JsonConfig;
import news.adapter.LiveNewBannerAdapter;
import news.adapter.LiveNewPreviewAdapter;

@RunWith(RobolectricTestRunner.class)
public class LiveNewFragmentRecycleViewHeaderTest {

    /**
     * Template for one live item; only the title varies, filled in by String.format.
     */
    private static final String LIVE = "{\"title\":\"%s\",\"liveUserName\":\"Host\"}";

    /**
     * Joins one LIVE object per title into a JSON array, with a comma before every item but the
     * first: lives("A", "B") gives [{..A..},{..B..}], and no titles give [].
     */
    private static String lives(String... titles) {
        StringBuilder list = new StringBuilder();
        for (String title : titles) {
            list.append(list.length() == 0 ? "" : ",").append(String.format(LIVE, title));
        }
        return "[" + list + "]";
    }

    /**
     * The live page's header shows the sections its data holds (preview count, ongoing carousel,
     * recommendations, playback title only with playbacks); a tapped live goes to the live detail
     * carrying the header's channel.
     */
    @Test
    public void showsTheSectionsOfItsDataAndOpensATappedLiveInItsChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        ChannelBean channel = gson.fromJson("{\"id\":\"c9\",\"name\":\"Live\"}", ChannelBean.class);
        LiveNewFragmentRecycleViewHeader header = new LiveNewFragmentRecycleViewHeader(activity, channel);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the header is set as the content view so
        // its views sit in a window.
        activity.setContentView(header, new ViewGroup.LayoutParams(-1, -2));
        header.setNewsLiveMergeData(gson.fromJson("{\"livePreviewListResult\":{\"total\":3,\"list\":" + lives("Soon") + "},"
                + "\"liveOnListResult\":{\"total\":2,\"list\":" + lives("Now 1", "Now 2") + "},"
                + "\"livePlaybackResult\":{\"list\":[]},"
                + "\"liveRecommendResult\":{\"list\":" + lives("Pick") + "}}", NewsLiveMergeData2.class));

        assertEquals(View.VISIBLE, header.livePreview2Layout.getVisibility());
        // The count text comes from total (3), while the preview list holds only the one item that
        // was sent.
        assertEquals("共3场", header.livePreviewCount2.getText().toString());
        assertEquals(1, ((LiveNewPreviewAdapter) header.preview2List.getAdapter()).getItemCount());
        assertEquals(View.VISIBLE, header.onLiveLayout.getVisibility());
        // Two ongoing lives make the carousel loop; the second data set, with a single live, turns
        // looping off.
        assertTrue(header.onLiveCarousel.getAdapter().isLooping());
        assertEquals(View.VISIBLE, header.recommendLayout.getVisibility());
        // The playback result is present but its list is empty, so the title stays hidden.
        assertEquals(View.GONE, header.playbackTitle.getVisibility());

        // This data set has no preview or recommend result, yet liveRecommendList still holds an
        // item afterwards for the tap below.
        header.setNewsLiveMergeData(gson.fromJson("{\"liveOnListResult\":{\"total\":1,\"list\":" + lives("Only") + "},"
                + "\"livePlaybackResult\":{\"list\":" + lives("Past") + "}}", NewsLiveMergeData2.class));
        assertFalse(header.onLiveCarousel.getAdapter().isLooping());
        assertEquals(View.VISIBLE, header.playbackTitle.getVisibility());
        assertEquals("共1场", header.onLiveCount.getText().toString());

        LiveNewBean picked = header.liveRecommendList.get(0);
        // The list is measured 800 wide and at most 600 high, then laid out, so that child 0
        // exists to be clicked.
        header.recommendList.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        header.recommendList.layout(0, 0, 800, 600);
        header.recommendList.getChildAt(0).performClick();
        // The tap is checked through what the bean writes to a Parcel: after skipping four strings
        // and two ints, the next two strings must be the header's channel id c9 and name Live,
        // which the click put on the picked bean.
        Parcel parcel = Parcel.obtain();
        picked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        for (int i = 0; i < 4; i++) {
            parcel.readString();
        }
        parcel.readInt();
        parcel.readInt();
        assertEquals("c9", parcel.readString());
        assertEquals("Live", parcel.readString());
        // the live detail is a screen of the larger program: the navigation ends in the lost route
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A style-3 preview carousel refreshed with fewer previews swipes on from its last preview to its first. */
    @Test
    public void aStyleThreeCarouselRefreshedWithFewerPreviewsSwipesOnFromItsLastToItsFirst() {
        // The theme style goes into the shared config before the header is built; the finally
        // block removes it whatever the outcome.
        JsonConfig.getInstance().getConfig().addProperty("themeStyle", 3);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Gson gson = new Gson();
            LiveNewFragmentRecycleViewHeader header = new LiveNewFragmentRecycleViewHeader(activity, null);
            activity.setContentView(header, new ViewGroup.LayoutParams(-1, -2));
            header.setNewsLiveMergeData(gson.fromJson("{\"livePreviewListResult\":{\"total\":5,\"list\":" + lives("A", "B", "C", "D", "E") + "}}", NewsLiveMergeData2.class));
            // Five previews are followed by two, so the carousel has to work from the smaller
            // list.
            header.setNewsLiveMergeData(gson.fromJson("{\"livePreviewListResult\":{\"total\":2,\"list\":" + lives("F", "G") + "}}", NewsLiveMergeData2.class));

            // The carousel's ViewPager2 is its first child; pages are set on it directly, without
            // animation.
            ViewPager2 pager = (ViewPager2) header.livePreviewCarousel3.getChildAt(0);
            pager.setCurrentItem(2, false);
            // Pager page 2 reports preview position 1, the last of the two previews.
            assertEquals(1, ((LiveNewBannerAdapter) header.livePreviewCarousel3.getAdapter()).getCurrentPosition());
            pager.setCurrentItem(3, false);
            // Pager page 3 reports position 0: going on past the last preview wraps to the first.
            assertEquals(0, ((LiveNewBannerAdapter) header.livePreviewCarousel3.getAdapter()).getCurrentPosition());
        } finally {
            JsonConfig.getInstance().getConfig().remove("themeStyle");
        }
    }
}
