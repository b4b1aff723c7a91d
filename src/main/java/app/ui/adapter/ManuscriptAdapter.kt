/*
 * Binds manuscript rows with an optional selection check, a title prefixed by a type icon, a
 * reviewer line for states 1 to 3, the channel name and the first non-empty timestamp. showCheck
 * switches the check column for every row at once, and the check icon is the only child click
 * target.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbLayoutManuscriptItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.ManuscriptBean

class ManuscriptAdapter : BaseBindingAdapter<ManuscriptBean, RmcbLayoutManuscriptItem2Binding>() {
    /**
     * Read only in convert, so after changing it the owner must notify the list for rows already
     * on screen to update.
     */
    var showCheck: Boolean = false

    init {
        addChildClickViewIds(R.id.checkIv)
    }

    override fun convert(
        holder: VBViewHolder<RmcbLayoutManuscriptItem2Binding>,
        item: ManuscriptBean
    ) {
        holder.vb.checkIv.visibility =
            if (showCheck) View.VISIBLE else View.GONE
        holder.vb.checkIv.setImageResource(
            if (item.checked) R.drawable.rmcb_work_select_check
            else R.drawable.rmcb_ic_subscribe_normal
        )

        // Hidden first and shown again below only for states 1, 2 or 3 with a non-empty reviewer
        // list, so a recycled row never keeps a stale reviewer line.
        holder.vb.checkerTv.visibility = View.GONE

        // Type 1 gets one icon, types 2 and 3 share one, and types 4 and 5 each have their own;
        // any other type yields null and the title is set as plain text.
        val drawable = when (item.type) {
            1 -> {
                ContextCompat.getDrawable(context, R.drawable.rmcb_work_image_txt)
            }
            2, 3 -> {
                ContextCompat.getDrawable(context, R.drawable.rmcb_work_pictures)
            }
            4 -> {
                ContextCompat.getDrawable(context, R.drawable.rmcb_work_video)
            }
            5 -> {
                ContextCompat.getDrawable(context, R.drawable.rmcb_work_audio)
            }
            else -> null
        }

        if (drawable == null) {
            holder.vb.manusTitleTv.text = item.title
        } else {
            holder.vb.manusTitleTv.setTextWithIcon(item.title, drawable)
        }

        if (item.state == 1 || item.state == 2 || item.state == 3) {
            val distribution = if (item.auditflowList.isNullOrEmpty())
                ""
            else {
                // The result of joinToString is split on commas, and more than three names are cut to the
                // first three plus 等. For example, A,B,C,D gives "A、B、C等".
                val names = item.auditflowList!!.joinToString(",").split(',')
                if (names.size > 3)
                    "${names.subList(0, 3).joinToString("、")}等"
                else
                    names.joinToString("、")
            }
            if (TextUtils.isEmpty(distribution)) {
                holder.vb.checkerTv.visibility = View.GONE
            } else {
                holder.vb.checkerTv.visibility = View.VISIBLE
                val distributionTitle =
                    if (item.state == 1 || item.state == 2) "待审" else "终审"
                val distributionValue = String.format("${distributionTitle}：%s", distribution)
                holder.vb.checkerTv.text = distributionValue
            }
        }

        // 栏目
        holder.vb.channelNameTv.text = item.channelName
        // 时间
        holder.vb.timeTv.text =
            item.committime.orEmpty().ifEmpty {
                item.publishtime.orEmpty().ifEmpty {
                    item.submittime.orEmpty().ifEmpty { item.createtime }
                }
            }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbLayoutManuscriptItem2Binding {
        return RmcbLayoutManuscriptItem2Binding.inflate(inflater, parent, false)
    }
}
