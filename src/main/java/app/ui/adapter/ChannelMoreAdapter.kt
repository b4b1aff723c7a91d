/*
 * Binds channel rows that show a name, a "more" icon and a text color taken from checkedStatus.
 * The icon is shown only for channels that have children. The icon is registered for child clicks
 * in init, so taps on it reach the host's child-click listener instead of the row click.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbLayoutChannelItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.ChannelBean

class ChannelMoreAdapter(var items: List<ChannelBean>) :
    BaseBindingAdapter<ChannelBean, RmcbLayoutChannelItem2Binding>(items) {

    init {
        addChildClickViewIds(R.id.moreIv)
    }

    override fun convert(
        holder: VBViewHolder<RmcbLayoutChannelItem2Binding>,
        item: ChannelBean
    ) {
        holder.vb.channelNameTv.text = item.name
        // GONE is used rather than INVISIBLE, so a channel without children leaves no gap where
        // the icon would be.
        holder.vb.moreIv.visibility = if (item.children.isNotEmpty()) View.VISIBLE else View.GONE

        // 状态为0或-1时名称置灰
        if (item.checkedStatus == 0 || item.checkedStatus == -1) {
            holder.vb.channelNameTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_40
                )
            )
        } else {
            // Any other status, such as 1, gets the normal color. Both branches set a color, so a
            // recycled row that was greyed is reset.
            holder.vb.channelNameTv.setTextColor(ContextCompat.getColor(context, R.color.color_22))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbLayoutChannelItem2Binding {
        return RmcbLayoutChannelItem2Binding.inflate(inflater, parent, false)
    }

}
