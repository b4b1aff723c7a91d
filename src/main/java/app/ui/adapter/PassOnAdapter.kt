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
        // A non-empty operator is followed by two spaces to separate it from the time. For
        // example, "A" gives "A  " + time. An empty or null operator leaves just the time.
        val operator = if (TextUtils.isEmpty(item.operator)) "" else item.operator + "  "
        holder.vb.tvTime.text = String.format("%s%s", operator, DateUtils.formatOperationTime(item.operationTime))
        if (!item.opinion.isNullOrEmpty()) {
            holder.vb.tvDesc.text = item.opinion
        }
        // The last row is at layoutPosition 4 of 5 items, for example. It hides the bottom
        // connector line and shows the current-step tag.
        if (holder.layoutPosition + 1 == data.size) {
            holder.vb.vLineBottom.visibility = View.INVISIBLE
            holder.vb.ivTag.setImageResource(R.drawable.rmcb_ic_pass_on_now)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbItemFastPassOnBinding {
        return RmcbItemFastPassOnBinding.inflate(inflater, parent, false)
    }
}
