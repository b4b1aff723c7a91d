/*
 * Keeps a MagicIndicator in step with a ViewPager2 by relaying page events.
 */
package indicator;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorBinder {
    // Forwards the pager's page callbacks to the indicator.
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        // Each call registers a new callback and none is unregistered here. Binding the same pair
        // twice therefore makes the indicator receive every event twice, and the pager keeps a
        // reference to the indicator while the callback stays registered.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
