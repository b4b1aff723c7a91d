/*
 * Builds the titles and underline of a CommonNavigator over a ViewPager, one title per leader
 * channel, read by position from the same list. Each title shifts between the day/night normal
 * colour and the theme colour as its page becomes current. A tap moves the shared viewPager to
 * that title's index. The indicator is a line in the same theme colour, and LeaderTabTitleAdapter
 * returns none to keep only the colour change.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The leader channels' titles over the pager: the chosen one in the theme colour with a line
 * under it; a tap shows its page.
 */
public class LeaderTitleAdapter extends CommonNavigatorAdapter {
    public final java.util.List<LeaderChannelBean> channels;
    public final ViewPager viewPager;

    public LeaderTitleAdapter(java.util.List<LeaderChannelBean> channels, ViewPager viewPager) {
        this.channels = channels;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list gives no titles instead of failing.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(channels.get(index).getName());
        titleView.setTextSize(16);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.day_black_night_white));
        titleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
        // The index is captured per title, so the navigator and the pager must be built from the
        // same channels in the same order for a tap to reach the right page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
        return indicator;
    }
}
