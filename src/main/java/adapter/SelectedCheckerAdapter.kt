/*
 * Shows each chosen reviewer as one item: createBinding inflates the view-binding layout, and
 * convert fills it with the reviewer's username.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BaseBindingAdapter
import com.dravator.rmcb.databinding.RmcbLayoutSelectedCheckerBinding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.CommonCheckerBean

/** The chosen reviewers as a row of names. */
class SelectedCheckerAdapter : BaseBindingAdapter<CommonCheckerBean, RmcbLayoutSelectedCheckerBinding>() {

    override fun convert(holder: VBViewHolder<RmcbLayoutSelectedCheckerBinding>, item: CommonCheckerBean) {
        // The binding's root is itself the text view, so the name is set on root with no child
        // lookup.
        holder.vb.root.text = item.username
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RmcbLayoutSelectedCheckerBinding {
        return RmcbLayoutSelectedCheckerBinding.inflate(inflater, parent, false)
    }
}
