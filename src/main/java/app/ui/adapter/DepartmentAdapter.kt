/*
 * Lists departments by name only, using a common row layout whose more icon is always hidden here.
 * No child clicks are registered.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.databinding.RmcbLayoutCommonItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.DepartmentBean

class DepartmentAdapter(var items: List<DepartmentBean>) : BaseBindingAdapter<DepartmentBean, RmcbLayoutCommonItem2Binding>(items) {

    override fun convert(holder: VBViewHolder<RmcbLayoutCommonItem2Binding>, item: DepartmentBean) {
        holder.vb.nameTv.text = item.name
        // Hidden on every bind, so no department row shows the icon, whatever the layout's default
        // is.
        holder.vb.moreIv.visibility=View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RmcbLayoutCommonItem2Binding {
        return RmcbLayoutCommonItem2Binding.inflate(inflater, parent, false)
    }

}
