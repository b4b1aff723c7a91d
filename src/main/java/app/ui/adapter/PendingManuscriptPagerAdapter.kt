/*
 * Builds one pending-manuscript page per entry in tabs. "handleManuscript" creates newInstance(1),
 * "handleManuscriptSecond" creates newInstance(2), and any other key creates newInstance(3). label
 * is not read by either method here.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravator.rmcb.work.fragment.PendingManuscriptListFragment
import java.util.ArrayList

class PendingManuscriptPagerAdapter(val activity: FragmentActivity, val tabs: ArrayList<String>) :
    FragmentStateAdapter(activity) {

    var label = ""

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab) {
            "handleManuscript" -> PendingManuscriptListFragment.newInstance(1)
            "handleManuscriptSecond" -> PendingManuscriptListFragment.newInstance(2)
            else -> PendingManuscriptListFragment.newInstance(3)
        }

    }
}
