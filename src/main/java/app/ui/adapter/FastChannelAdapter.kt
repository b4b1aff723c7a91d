/*
 * Shows fast channels as plain name rows in a shared list item layout. The layout's "more" icon is
 * hidden on every bind, so no row ever shows a trailing indicator.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.databinding.RmcbLayoutCommonItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.FastChannelBean

class FastChannelAdapter : BaseBindingAdapter<FastChannelBean, RmcbLayoutCommonItem2Binding>() {

    override fun convert(
        holder: VBViewHolder<RmcbLayoutCommonItem2Binding>,
        item: FastChannelBean
    ) {
        holder.vb.nameTv.text = item.name
        holder.vb.moreIv.visibility = View.GONE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbLayoutCommonItem2Binding {
        return RmcbLayoutCommonItem2Binding.inflate(inflater, parent, false)
    }
}
