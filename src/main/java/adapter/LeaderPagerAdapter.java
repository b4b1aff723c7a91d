/*
 * Gives a fragment pager one page per leader channel. getItem builds a ChannelBean from the
 * channel at that position and asks ARouter for the leader list fragment with it as the "channel"
 * parcelable. getCount and getPageTitle read the same list, so pages and titles stay matched by
 * position.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderChannelBean;

import java.util.List;

import app.pager.TabFragmentAdapter;

/** One leader list page (/main/LeaderListStyle4Fragment) per leader channel, titled by its name. */
public class LeaderPagerAdapter extends TabFragmentAdapter {
    public final List<LeaderChannelBean> channels;

    public LeaderPagerAdapter(FragmentManager fm, List<LeaderChannelBean> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        LeaderChannelBean leaderChannel = channels.get(position);
        // The leader channel's code is stored as the alias, so the fragment receives it in the
        // alias field.
        ChannelBean channel = new ChannelBean();
        channel.setId(leaderChannel.getId());
        channel.setAlias(leaderChannel.getCode());
        channel.setName(leaderChannel.getName());
        return (Fragment) ARouter.getInstance().build("/main/LeaderListStyle4Fragment")
                .withParcelable("channel", channel).navigation();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }
}
