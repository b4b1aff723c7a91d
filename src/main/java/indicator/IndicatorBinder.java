package indicator;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorBinder {
    // Forwards the pager's page callbacks to the indicator.
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        // Each override calls super first, then hands the same arguments to the indicator, so both
        // see every page event in the same order.
        viewPager2.j(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void a(int state) {
                super.a(state);
                magicIndicator.a(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void c(int position) {
                super.c(position);
                magicIndicator.c(position);
            }
        });
    }
}
