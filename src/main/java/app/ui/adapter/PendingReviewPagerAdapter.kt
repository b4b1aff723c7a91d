/*
 * Supplies a two-page pager in which each page is a list fragment built from its page index.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravator.rmcb.work.fragment.PendingReviewManuscriptListFragment

class PendingReviewPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 2
    }
    override fun createFragment(position: Int): Fragment {

        // Positions are 0 and 1. Each position is passed straight to newInstance.
        return PendingReviewManuscriptListFragment.newInstance(position)
    }
}
