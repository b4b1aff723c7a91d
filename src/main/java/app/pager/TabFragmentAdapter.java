package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.dravator.basic.core.widget.TestFragment;

/**
 * Pager of tab pages (fragments) whose list may change in place: after notifyDataSetChanged every
 * page is made again from the current list. Only the page showing is resumed, so each page loads
 * when it is first shown. A page whose screen is not in this build (getItem gives null) shows
 * TestFragment's placeholder under its title.
 */
public abstract class TabFragmentAdapter extends PagerAdapter {

    private final FragmentManager fm;
    private FragmentTransaction transaction;
    private Fragment primary;

    public TabFragmentAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment == null) {
            fragment = TestFragment.newInstance(String.valueOf(getPageTitle(position)), null);
        }
        fragment.setMenuVisibility(false);
        pending().add(container.getId(), fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object == primary) {
            primary = null;
        }
        pending().remove((Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primary) {
            return;
        }
        if (primary != null) {
            primary.setMenuVisibility(false);
            pending().setMaxLifecycle(primary, Lifecycle.State.STARTED);
        }
        fragment.setMenuVisibility(true);
        pending().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        primary = fragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    private FragmentTransaction pending() {
        if (transaction == null) {
            transaction = fm.beginTransaction();
        }
        return transaction;
    }
}
