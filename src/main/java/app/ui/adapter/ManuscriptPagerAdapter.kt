/*
 * Supplies three manuscript list pages: position 0 passes "0", position 2 passes "3", and position
 * 1 passes "1,2". status is read only when a page's fragment is created, so it has to be set
 * before the pages are built.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravator.rmcb.work.fragment.ManuscriptListFragment

class ManuscriptPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    var status = ""

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ManuscriptListFragment.newInstance("0", status)
            2 -> ManuscriptListFragment.newInstance("3", status)
            else -> ManuscriptListFragment.newInstance("1,2", status)
        }
    }
}
