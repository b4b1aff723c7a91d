/*
 * Lists lessees by name with a check icon drawn from each item's checked flag. Only the check icon
 * is a child click target. The adapter never changes checked itself, so the owner must update the
 * flag and notify the item for the icon to change.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbLayoutLesseeCheck2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.IdNameBean

class LesseeCheckAdapter : BaseBindingAdapter<IdNameBean, RmcbLayoutLesseeCheck2Binding>() {
    init {
        addChildClickViewIds(R.id.checkIv)
    }

    override fun convert(
        holder: VBViewHolder<RmcbLayoutLesseeCheck2Binding>,
        item: IdNameBean
    ) {
        holder.vb.lesseeNameTv.text = item.name
        holder.vb.checkIv.setImageResource(
            if (item.checked) R.drawable.rmcb_ic_subscribe_select
            else R.drawable.rmcb_ic_subscribe_normal
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbLayoutLesseeCheck2Binding {
        return RmcbLayoutLesseeCheck2Binding.inflate(inflater, parent, false)
    }
}
