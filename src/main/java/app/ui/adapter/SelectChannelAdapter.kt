/*
 * Shows each selected channel as one line of text. The line holds the channel name and, when the
 * channel has columns, a dash followed by up to three column names.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravator.rmcb.dao.model.response.work.SelectChannelBean
import com.dravator.rmcb.databinding.RmcbItemSelectChannelBinding
import com.dravator.rmcb.work.adapter.VBViewHolder

class SelectChannelAdapter : BaseBindingAdapter<SelectChannelBean, RmcbItemSelectChannelBinding>() {

    override fun convert(
        holder: VBViewHolder<RmcbItemSelectChannelBinding>,
        item: SelectChannelBean
    ) {
        val columnList = item.columnList
        if (!columnList.isNullOrEmpty()) {
            var needShowEllipse = false
            var showList = columnList
            // When there are more than three columns, only the first three are joined and "..." is
            // added, so A, B, C, D gives "A，B，C...".
            if (columnList.size > 3) {
                needShowEllipse = true
                showList = columnList.subList(0, 3)
            }
            val sb = StringBuilder()
            showList.forEach {
                sb.append(it.name)
                sb.append("，")
            }
            // Drops the trailing separator, which is one character, so "A，B，" becomes "A，B". The
            // list is non-empty here, so sb has at least one character.
            var str = sb.substring(0, sb.length - 1)
            if (needShowEllipse) {
                str = "$str..."
            }
            holder.vb.tvName.text = "${item.channelName}—$str"
        } else {
            // A null or empty column list shows the bare channel name with no dash.
            holder.vb.tvName.text = item.channelName
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbItemSelectChannelBinding {
        return RmcbItemSelectChannelBinding.inflate(inflater, parent, false)
    }
}
