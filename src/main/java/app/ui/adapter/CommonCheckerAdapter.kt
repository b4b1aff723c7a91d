/*
 * Uses the same row layout as the checker list but is fed by CommonCheckerBean. The head label and
 * the name come from username, and the icon comes from checked. The check icon is registered for
 * child clicks.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbLayoutCheckerItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.CommonCheckerBean

class CommonCheckerAdapter(var items: List<CommonCheckerBean>) : BaseBindingAdapter<CommonCheckerBean, RmcbLayoutCheckerItem2Binding>(items) {
    /**
     * Only read during convert, so a change made through setShowHead affects only rows bound after
     * the change.
     */
    private var showHead = false

    init {
        addChildClickViewIds(R.id.checkIv)
    }

    override fun convert(holder: VBViewHolder<RmcbLayoutCheckerItem2Binding>, item: CommonCheckerBean) {
        if (showHead){
            holder.vb.headView.visibility=View.VISIBLE
            // Takes the final two characters of username, so "WXYZ" gives "YZ". Shorter usernames
            // are used unchanged.
            holder.vb.headView.setText(if(item.username.length>2) item.username.substring(item.username.length-2) else item.username)
        }else{
            holder.vb.headView.visibility=View.GONE
        }
        holder.vb.nameTv.text = item.username
        // Both branches set an image, so a recycled row never keeps the previous item's selection
        // icon.
        holder.vb.checkIv.setImageResource(if (item.checked) R.drawable.rmcb_ic_subscribe_select else R.drawable.rmcb_ic_subscribe_normal)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RmcbLayoutCheckerItem2Binding {
        return RmcbLayoutCheckerItem2Binding.inflate(inflater, parent, false)
    }

    fun setShowHead(show:Boolean){
        showHead=show
    }

}
