/*
 * Checks that bindToViewPager passes the pager's page selections on to a MagicIndicator. The
 * indicator is subclassed to record the last position given to onPageSelected. A three-page
 * adapter of plain Views gives the pager real pages, so setCurrentItem has a page to select.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorBinderTest {

    @Test
    public void forwardsPageSelectionToTheIndicator() {
        // -1 marks that no selection has reached the indicator yet, since page indexes start at 0.
        int[] selected = {-1};
        MagicIndicator indicator = new MagicIndicator(RuntimeEnvironment.getApplication()) {
            @Override
            public void onPageSelected(int position) {
                selected[0] = position;
            }
        };
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Three pages make index 2 a valid target. ViewPager limits setCurrentItem to the
                // adapter's range.
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the View itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        IndicatorBinder.bindToViewPager(indicator, pager);
        // Passing false turns off smooth scrolling, so the selection is sent at once and can be
        // asserted without running any animation.
        pager.setCurrentItem(2, false);
        assertEquals(2, selected[0]);
    }
}
