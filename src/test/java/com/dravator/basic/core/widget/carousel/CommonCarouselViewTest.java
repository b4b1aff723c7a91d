/*
 * Puts a CommonCarouselView inside a fragment attached to a real FragmentActivity, so the banner
 * has a fragment context and a fragment to report taps to. It reads the page on screen through the
 * ViewPager2 inside the banner. Items are parsed from JSON, so only the title, carousel title and
 * image are set. One test checks the first page's title and that a click reaches the host with the
 * very same item object. The other advances the clock four seconds at a time, expects the pages to
 * cycle back to the first, and checks that the loop halts when stopped.
 */
package com.dravator.basic.core.widget.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.carousel.OnItemClickListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The banner of a feed: its items' pages, taps heard by the fragment holding it, turning by itself. */
@RunWith(RobolectricTestRunner.class)
public class CommonCarouselViewTest {

    /**
     * The host is never handed to the banner, yet its onItemClick must receive the tap; the banner
     * is created in onCreateView, so it exists once the fragment is committed.
     */
    public static class Host extends Fragment implements OnItemClickListener<NewsItemBean> {
        /**
         * Each tap is appended in order, so the tests can check both count and identity.
         */
        final List<NewsItemBean> tapped = new ArrayList<>();
        CommonCarouselView<NewsItemBean> banner;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            banner = new CommonCarouselView<>(requireContext());
            // A fixed height of 400 gives the view a non-zero size when it is laid out, so the
            // pager can build its pages.
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            return banner;
        }

        @Override
        public void onItemClick(NewsItemBean data, int position) {
            tapped.add(data);
        }
    }

    /**
     * Each title is reused as title, carousel title and image file name; titles go into the JSON
     * text as is, so they must be plain words without quotes.
     */
    public static List<NewsItemBean> items(String... titles) {
        List<NewsItemBean> list = new ArrayList<>();
        for (String title : titles) {
            list.add(new Gson().fromJson("{\"title\":\"" + title + "\",\"carouselTitle\":\"" + title
                    + "\",\"carouselImg\":\"http://img.example/" + title + ".jpg\"}", NewsItemBean.class));
        }
        return list;
    }

    /**
     * commitNow attaches the fragment synchronously, so onCreateView has run and banner is set
     * when this returns.
     */
    private static Host host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        return host;
    }

    /** The page now showing. */
    public static View page(ViewGroup carousel) {
        // Idling first lets pending page changes and layout finish; the pager's first child is its
        // RecyclerView, and the holder at the current item is the visible page, which must be laid
        // out or the lookup yields null and this throws.
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = (ViewPager2) carousel.getChildAt(0);
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    @Test
    public void showsTheItemsAndTellsTheFragmentWhichOneWasTapped() {
        Host host = host();
        List<NewsItemBean> items = items("A", "B", "C");
        host.banner.initCarousel(host.requireContext(), items, 0, 0);
        View page = page(host.banner);
        assertEquals("A", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // performClick runs the page's click listener synchronously, so the tap is recorded before
        // the next line.
        page.performClick();
        assertEquals(1, host.tapped.size());
        assertSame(items.get(0), host.tapped.get(0));
    }

    @Test
    public void turnsEveryFewSecondsFromTheLastItemBackToTheFirstAndStopsWhenAsked() {
        Host host = host();
        host.banner.initCarousel(host.requireContext(), items("A", "B", "C"), 0, 0);
        String[] expected = {"B", "C", "A"};
        for (String title : expected) {
            // Each step advances the paused main looper four seconds, which must be enough for
            // exactly one turn: A to B, B to C, then C back to A.
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(title, ((TextView) page(host.banner).findViewById(R.id.tvTitle)).getText().toString());
        }
        // after the last page the carousel is on the real first page again, not on its copy
        assertEquals(1, host.banner.getCurrentItem());
        host.banner.stopLoop();
        // Eight seconds would be two more turns if the loop were still running, so an unchanged
        // index proves it stopped.
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, host.banner.getCurrentItem());
    }
}
