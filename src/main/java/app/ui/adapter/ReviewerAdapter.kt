/*
 * Lists reviewers with short avatar text and the full name. The check icon is hidden and the
 * avatar is shown on every bind, so no row is selectable here.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.databinding.RmcbLayoutCheckerItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.ReviewerBean

class ReviewerAdapter : BaseBindingAdapter<ReviewerBean, RmcbLayoutCheckerItem2Binding>() {

    override fun convert(
        holder: VBViewHolder<RmcbLayoutCheckerItem2Binding>,
        item: ReviewerBean
    ) {
        holder.vb.headView.visibility = View.VISIBLE
        // Takes the last two characters of the name, so "ABCD" gives "CD". Names of two characters
        // or fewer are shown whole.
        holder.vb.headView.text =
            if (item.name.length > 2) item.name.substring(item.name.length - 2) else item.name
        holder.vb.nameTv.text = item.name
        holder.vb.checkIv.visibility = View.GONE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbLayoutCheckerItem2Binding {
        return RmcbLayoutCheckerItem2Binding.inflate(inflater, parent, false)
    }

}
