/*
 * Shows a transfer history as a vertical timeline. Each step shows its operation, the operator
 * with the formatted operation time, and the opinion. The table-name view is hidden on every row.
 * The last row ends the line with the current-step tag, and earlier rows keep the connector and
 * the step tag.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbItemFastPassOnBinding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.FastPassOnBean
import app.util.DateUtils

class PassOnAdapter : BaseBindingAdapter<FastPassOnBean, RmcbItemFastPassOnBinding>() {

    override fun convert(
        holder: VBViewHolder<RmcbItemFastPassOnBinding>,
        item: FastPassOnBean
    ) {
        holder.vb.tvTablename.visibility = View.GONE
        holder.vb.tvItemTitle.text = item.operation
        // Two spaces separate a non-empty operator from the time. An empty operator leaves only
        // the formatted time, so "A" gives "A  " followed by the time.
        val operator = if (TextUtils.isEmpty(item.operator)) "" else item.operator + "  "
        holder.vb.tvTime.text = String.format("%s%s", operator, DateUtils.formatOperationTime(item.operationTime))
        holder.vb.tvDesc.text = if (!item.opinion.isNullOrEmpty()) item.opinion else ""
        // The last row is at layoutPosition 4 of 5 items, for example. It hides the bottom
        // connector line and shows the current-step tag; other rows show both as a step.
        val last = holder.layoutPosition + 1 == data.size
        holder.vb.vLineBottom.visibility = if (last) View.INVISIBLE else View.VISIBLE
        holder.vb.ivTag.setImageResource(if (last) R.drawable.rmcb_ic_pass_on_now else R.drawable.rmcb_ic_pass_on_step)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbItemFastPassOnBinding {
        return RmcbItemFastPassOnBinding.inflate(inflater, parent, false)
    }
}
