/*
 * Lists lessees by name only. Rows are inflated from the lessee-select activity binding, and
 * convert looks up the name view by id through the holder instead of through a binding field.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dravator.rmcb.databinding.RmcbActivityLesseeSelectBinding
import com.dravator.rmcb.R
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.LesseeBean

class LesseeSelectAdapter : BaseBindingAdapter<LesseeBean, RmcbActivityLesseeSelectBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbActivityLesseeSelectBinding {
        return RmcbActivityLesseeSelectBinding.inflate(inflater, parent, false)
    }


    override fun convert(holder: VBViewHolder<RmcbActivityLesseeSelectBinding>, item: LesseeBean) {
        holder.getView<TextView>(R.id.tv_name).text = item.name
    }

}
