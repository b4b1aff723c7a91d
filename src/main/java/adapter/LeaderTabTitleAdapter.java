package adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.dao.model.response.main.LeaderChannelBean;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/** The leader channels' titles as tabs (theme styles 1 and 3): the title colour alone marks the chosen one. */
public class LeaderTabTitleAdapter extends LeaderTitleAdapter {

    public LeaderTabTitleAdapter(List<LeaderChannelBean> channels, ViewPager viewPager) {
        super(channels, viewPager);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
