/*
 * Forwards page scroll, selection and scroll-state events from a ViewPager or ViewPager2 to a
 * MagicIndicator so the indicator tracks paging. Each call adds a new listener and keeps no
 * reference to it, so binding the same pager twice delivers each event twice.
 */
package app.util;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 用于将MagicIndicator与ViewPager或ViewPager2绑定的工具类
 */
public class IndicatorBinder {

    /**
     * 将MagicIndicator绑定到ViewPager
     * @param indicator 指示器对象
     * @param viewPager 视图页对象
     */
    public static void bindToViewPager(MagicIndicator indicator, ViewPager viewPager) {
        // The listener is added, not set, so it runs alongside any other page-change listeners
        // already on the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 将MagicIndicator绑定到ViewPager2
     * @param indicator 指示器对象
     * @param viewPager2 ViewPager2对象
     */
    public static void bindToViewPager2(MagicIndicator indicator, ViewPager2 viewPager2) {
        // A registered callback stays active until it is unregistered from the pager, and this
        // method returns nothing that would allow that.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The indicator gets the pager's arguments unchanged, so its position and offset
                // follow the pager's own page indices.
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
