/*
 * Renders a chain of channel names as steps and styles the final entry differently from the
 * entries before it.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.databinding.RmcbLayoutChannelStep2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.ChannelBean

class ChannelStepAdapter(var items: List<ChannelBean>) :
    BaseBindingAdapter<ChannelBean, RmcbLayoutChannelStep2Binding>(items) {

    override fun convert(
        holder: VBViewHolder<RmcbLayoutChannelStep2Binding>,
        item: ChannelBean
    ) {
        holder.vb.orgNameTv.text = item.name

        // Whether a row is last is decided at bind time from its layout position and the current
        // data size. With 3 items, position 2 is last.
        val isLast = holder.layoutPosition == data.size - 1
        val color = Color.parseColor(if (isLast) "#A1A7B5" else "#003CA0")
        holder.vb.orgNameTv.setTextColor(color)
        // The last row hides its trailing arrow and uses the first color. Earlier rows show the
        // arrow and use the second color.
        holder.vb.rightIv.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbLayoutChannelStep2Binding {
        return RmcbLayoutChannelStep2Binding.inflate(inflater, parent, false)
    }

}
