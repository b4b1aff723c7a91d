/*
 * Binds channel rows: each row shows the channel name, plus a forward arrow when the channel has
 * columns or a check icon when it does not. A full bind in convert and a partial rebind in
 * convertPayloads both end in bindCheckIcon. A caller that changes isCheck can therefore notify
 * the item with PAYLOAD_BIND_CHECK to refresh only the icon instead of rebinding the whole row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.response.work.ChannelBean
import com.dravator.rmcb.databinding.RmcbItemChooseChannelBinding
import com.dravator.rmcb.work.adapter.VBViewHolder

class ChannelSelectAdapter : BaseBindingAdapter<ChannelBean, RmcbItemChooseChannelBinding>() {
    companion object {
        // 渲染选中板块
        const val PAYLOAD_BIND_CHECK = 222

    }

    override fun convert(holder: VBViewHolder<RmcbItemChooseChannelBinding>, item: ChannelBean) {
        holder.vb.tvName.text = item.name
        // The arrow and the check are exclusive: a channel with columns shows only the arrow, and
        // one without shows only the check.
        holder.vb.ivArrow.visibility = if (item.hasColumn()) View.VISIBLE else View.GONE
        holder.vb.ivCheck.visibility = if (item.hasColumn()) View.GONE else View.VISIBLE
        // The check image is set even when the check is hidden, so it is already correct if the
        // row is reused for a channel without columns.
        bindCheckIcon(holder, item)
    }

    override fun convertPayloads(
        holder: VBViewHolder<RmcbItemChooseChannelBinding>,
        item: ChannelBean,
        payloads: List<Any>
    ) {
        super.convertPayloads(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when (it as Int) {
                    PAYLOAD_BIND_CHECK -> {
                        bindCheckIcon(holder, item)
                    }
                }
            }
        }
    }

    fun bindCheckIcon(holder: VBViewHolder<RmcbItemChooseChannelBinding>, bean: ChannelBean) {
        holder.vb.ivCheck.setImageResource(
            if (bean.isCheck) R.drawable.rmcb_ic_channel_checked
            else R.drawable.rmcb_ic_channel_normal
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbItemChooseChannelBinding {
        return RmcbItemChooseChannelBinding.inflate(inflater, parent, false)
    }
}
