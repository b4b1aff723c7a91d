/*
 * Hosts the main screen's fragments in a ViewPager. setFragments swaps the whole set, and the
 * pager rebuilds every page after that. Item ids come from fragment identity, and every item
 * reports POSITION_NONE, so a replaced list is never matched to cached fragments. setPrimaryItem
 * records the page currently shown, which getPrimaryFragment exposes to callers.
 */
package app.news.adapter;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.dravator.basic.core.widget.TestFragment;
import app.statistic.TabItem;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    /**
     * Store the current main fragment.
     */
    public Fragment primaryFragment;
    public List<Fragment> fragments = new ArrayList<>();
    public List<TabItem> tabItems = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public MainFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // page is resumed; the SuppressLint covers passing it as a raw int.
        super(fm, 1);
        fragmentManager = fm;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds fragment tags from this id; using the fragment's hashCode
        // gives a new fragment at an old index a different tag, so the stale fragment is not
        // reattached.
        if (position < 0 || position >= fragments.size()){
            return position;
        }
        return fragments.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position gets a blank TestFragment instead of throwing.
        if (position < 0 || position >= fragments.size()){
            return TestFragment.newInstance("","");
        }
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //会导致页面重新创建
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Updated only when the shown page changes; the pager calls this repeatedly for the same
        // page.
        if (getPrimaryFragment() != object){
            primaryFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null skips saving pager state, so nothing is restored on recreation and the
        // fragments list must be set again.
        return null;
    }

    public void setFragments(List<Fragment> fragments) {
        // A null or empty list is ignored, and the current pages stay.
        if (fragments != null && !fragments.isEmpty()) {
            //先移除旧的 Fragment
            if (this.fragments != null && fragmentManager.getFragments().size() > 0) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : this.fragments) {
                    transaction.remove(fragment);
                }
                transaction.commit();
                // The removal is run at once, so the old fragments are detached before
                // notifyDataSetChanged makes the pager add the new ones.
                fragmentManager.executePendingTransactions();
            }
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    public void setTabItems(List<TabItem> items) {
        this.tabItems = items;
    }
}
