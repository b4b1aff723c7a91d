/*
 * Binds channel rows that show a name and a check icon chosen from isCheck. A partial update can
 * swap only that icon. convert sets the text, the icon visibility and the icon on every full bind.
 * convertPayloads runs the base handling first and then changes only the icon, so the name and
 * visibility stay as the last full bind left them.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.response.work.ChannelDetailBean
import com.dravator.rmcb.databinding.RmcbItemChooseChannelBinding
import com.dravator.rmcb.work.adapter.VBViewHolder

class ChannelChooseAdapter :
    BaseBindingAdapter<ChannelDetailBean, RmcbItemChooseChannelBinding>() {

    override fun convert(
        holder: VBViewHolder<RmcbItemChooseChannelBinding>,
        item: ChannelDetailBean
    ) {
        // The full bind sets the icon from isCheck too, so a reused row drops its last icon.
        holder.vb.tvName.text = item.cname
        // The icon is made visible on each full bind because the partial path never changes its
        // visibility.
        holder.vb.ivCheck.visibility = View.VISIBLE
        holder.vb.ivCheck.setImageResource(if (item.isCheck) R.drawable.rmcb_ic_channel_checked else R.drawable.rmcb_ic_channel_normal)
    }

    override fun convertPayloads(
        holder: VBViewHolder<RmcbItemChooseChannelBinding>,
        item: ChannelDetailBean,
        payloads: List<Any>
    ) {
        super.convertPayloads(holder, item, payloads)
        //设置只更新check状态的即可
        if (item.isCheck) {
            holder.vb.ivCheck.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.rmcb_ic_channel_checked
                )
            )
        } else {
            holder.vb.ivCheck.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.rmcb_ic_channel_normal
                )
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbItemChooseChannelBinding {
        return RmcbItemChooseChannelBinding.inflate(inflater, parent, false)
    }
}
