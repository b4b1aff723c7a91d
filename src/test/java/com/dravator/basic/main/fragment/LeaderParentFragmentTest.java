/*
 * Drives LeaderParentFragment under Robolectric. open parses one channel bean per name from JSON,
 * passes the list to getInstance, sets the first-level flag, attaches the page to a freshly set-up
 * activity and drains the main looper, so tabs and pages exist before anything is asserted. The
 * two tests then read the navigator's title container, the view pager and the indicator, which the
 * fragment exposes as fields.
 */
package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The leader channels as tabs over their pages; a tapped title shows its page. */
@RunWith(RobolectricTestRunner.class)
public class LeaderParentFragmentTest {

    @Test
    public void showsATitlePerLeaderChannelAndATapShowsItsPage() {
        LeaderParentFragment page = open(true, "省领导", "市领导");
        LinearLayout titles = page.navigator.getTitleContainer();
        assertEquals(2, titles.getChildCount());
        assertEquals("市领导", ((TextView) titles.getChildAt(1)).getText().toString());
        // Clicking the second title and then idling the looper must move the pager to index 1. The
        // adapter count of 2 matches the two names passed in.
        titles.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals(2, page.viewPager.getAdapter().getCount());
    }

    @Test
    public void aSingleChannelHidesTheTitlesOnlyAtFirstLevel() {
        // With a single channel the indicator is GONE when setFirstLevel(true) was called. The
        // same single channel at a lower level keeps it VISIBLE.
        assertEquals(View.GONE, open(true, "省领导").indicator.getVisibility());
        assertEquals(View.VISIBLE, open(false, "省领导").indicator.getVisibility());
    }

    private static LeaderParentFragment open(boolean firstLevel, String... names) {
        ArrayList<LeaderChannelBean> channels = new ArrayList<>();
        for (String name : names) {
            // Every bean gets the same fixed code, so the channels differ only by name.
            channels.add(new Gson().fromJson("{\"name\":\"" + name + "\",\"code\":\"leader\"}", LeaderChannelBean.class));
        }
        LeaderParentFragment page = LeaderParentFragment.getInstance(channels);
        // The flag is set before the fragment is attached, so it is already in place when the
        // views are built.
        page.setFirstLevel(firstLevel);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously. The idle that follows runs the work the
        // fragment posted, such as building its titles.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        return page;
    }
}
