/*
 * Binds sign-in record rows. Each row has a creator-and-time line, a title built from a status
 * label, the record name and an optional column name, and a tag icon chosen by row position.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.response.work.DispenseRecordBean
import com.dravator.rmcb.databinding.RmcbItemSignBinding
import com.dravator.rmcb.work.adapter.VBViewHolder

class SignRecordAdapter : BaseBindingAdapter<DispenseRecordBean, RmcbItemSignBinding>() {
    override fun convert(holder: VBViewHolder<RmcbItemSignBinding>, item: DispenseRecordBean) {
        // Statuses 0, 1 and 2 map to fixed labels. Any other value gives an empty label, so the
        // title then starts with the "：" separator.
        val rightSharedStr = when (item.status) {
            0 -> "签入成功"
            1 -> "签入失败"
            2 -> "撤稿"
            else -> ""
        }
        holder.vb.apply {
            tvTime.text = "${item.creator}   ${item.time}"
            // TextUtils.isEmpty treats null and "" alike, so either one drops the "-column"
            // suffix. For a record named "N", the title is "label：N".
            if (TextUtils.isEmpty(item.columnName)) {
                tvItemTitle.text = "${rightSharedStr}：${item.name}"
            } else {
                tvItemTitle.text = "${rightSharedStr}：${item.name}-${item.columnName}"
            }
            // Only the first row gets the "now" tag icon; the others get the step icon.
            ivTag.setImageResource(if (holder.layoutPosition == 0) R.drawable.rmcb_ic_pass_on_now else R.drawable.rmcb_ic_pass_on_step)
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbItemSignBinding {
        return RmcbItemSignBinding.inflate(inflater, parent, false)
    }

}
