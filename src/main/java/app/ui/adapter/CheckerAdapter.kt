/*
 * Binds checker rows with a name, a selection icon taken from checked and, when showHead is set, a
 * short head label. Taps on the check icon go to the child-click listener, because that view is
 * registered in init.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbLayoutCheckerItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.CheckerBean

class CheckerAdapter(var items: List<CheckerBean>) : BaseBindingAdapter<CheckerBean, RmcbLayoutCheckerItem2Binding>(items) {
    /**
     * Read in each convert call. setShowHead does not refresh rows, so set it before binding or
     * rebind afterwards.
     */
    private var showHead = false

    init {
        addChildClickViewIds(R.id.checkIv)
    }

    override fun convert(holder: VBViewHolder<RmcbLayoutCheckerItem2Binding>, item: CheckerBean) {
        if (showHead){
            holder.vb.headView.visibility=View.VISIBLE
            // The head shows the last two characters of the name, so "ABCD" becomes "CD". Names of
            // two characters or fewer are shown whole.
            holder.vb.headView.setText(if(item.name.length>2) item.name.substring(item.name.length-2) else item.name)
        }else{
            holder.vb.headView.visibility=View.GONE
        }
        holder.vb.nameTv.text = item.name
        holder.vb.checkIv.setImageResource(if (item.checked) R.drawable.rmcb_ic_subscribe_select else R.drawable.rmcb_ic_subscribe_normal)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RmcbLayoutCheckerItem2Binding {
        return RmcbLayoutCheckerItem2Binding.inflate(inflater, parent, false)
    }

    fun setShowHead(show:Boolean){
        showHead=show
    }

}
