/*
 * Binds column rows with a name, an arrow for columns that have children, and a check icon, and
 * supports a partial update that redraws only the icon. Full binds go through convert, which sets
 * the text color and the visibility of the arrow and check icon, then calls bindCheckIcon. The
 * payload path calls bindCheckIcon only for payloads equal to CHANGE_CHECK. Arrow taps reach the
 * child-click listener registered in init.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.response.work.ColumnBean
import com.dravator.rmcb.databinding.RmcbItemChooseChannelBinding
import com.dravator.rmcb.work.adapter.VBViewHolder
import ext.applyTextColor

class ColumnChooseAdapter : BaseBindingAdapter<ColumnBean, RmcbItemChooseChannelBinding>() {

    init {
        addChildClickViewIds(R.id.iv_arrow)
    }

    companion object {
        /**
         * The payload value 111 asks for a rebind of the icon only.
         */
        private const val CHANGE_CHECK = 111
    }

    override fun convert(
        holder: VBViewHolder<RmcbItemChooseChannelBinding>,
        item: ColumnBean
    ) {
        holder.vb.tvName.run {
            text = item.name
            // Disabled items use the secondary text color and other items use theme black. Both
            // branches set a color, so recycled rows are reset.
            applyTextColor(
                color = ContextCompat.getColor(
                    context,
                    if (item.isChkDisabled) R.color.theme_second_text_color else R.color.theme_black
                )
            )
        }
        val hasChild = item.hasChild()
        holder.vb.ivArrow.visibility = if (hasChild) View.VISIBLE else View.GONE
        // A disabled item hides its check icon entirely, but bindCheckIcon still sets the icon's
        // image.
        holder.vb.ivCheck.visibility = if (item.isChkDisabled) View.GONE else View.VISIBLE
        bindCheckIcon(holder, item)
    }

    override fun convertPayloads(
        holder: VBViewHolder<RmcbItemChooseChannelBinding>,
        item: ColumnBean,
        payloads: List<Any>
    ) {
        super.convertPayloads(holder, item, payloads)
        //设置只更新check状态的即可
        if (payloads.isNotEmpty()) {
            // Each payload is cast to Int, so payloads sent to this adapter must be Ints. Values
            // other than 111 are skipped, and an empty list changes nothing here.
            payloads.forEach { payload ->
                if (payload as Int == CHANGE_CHECK)
                    bindCheckIcon(holder, item)
            }
        }
    }

    /**
     * Both bind paths use this method, so the full bind and the partial bind pick the same
     * drawable for a given isCheck.
     */
    private fun bindCheckIcon(
        holder: VBViewHolder<RmcbItemChooseChannelBinding>,
        bean: ColumnBean
    ) {
        holder.vb.ivCheck.apply {
            setImageResource(
                if (bean.isCheck) {
                    R.drawable.rmcb_ic_channel_checked
                } else {
                    R.drawable.rmcb_ic_channel_normal
                }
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
