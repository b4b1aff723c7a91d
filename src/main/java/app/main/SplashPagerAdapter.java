/*
 * Pages through splash ads, with one fragment per SplashADBean built by
 * SplashAdFragment.newInstance. The state pager destroys pages that are out of range and saves
 * their state.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.dao.model.response.main.SplashADBean;

import java.util.List;

import app.news.ui.SplashAdFragment;

public class SplashPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public List<SplashADBean> splashes;

    public SplashPagerAdapter(FragmentManager fm, List<SplashADBean> splashes) {
        // Mode 1 resumes only the current page and holds the others at STARTED.
        super(fm, 1);
        this.splashes = splashes;
    }

    @Override
    public Fragment getItem(int position) {
        return SplashAdFragment.newInstance(splashes.get(position));
    }

    @Override
    public int getCount() {
        return splashes.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be rebuilt after notifyDataSetChanged, so a changed list
        // shows the new ads.
        return -2;
    }
}
