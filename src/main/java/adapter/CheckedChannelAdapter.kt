package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BaseBindingAdapter
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbLayoutCheckedChannelBinding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.ChannelBean

/**
 * The chosen channels as chips: each shows the channel's name, and its deleteIv goes to the
 * child-click listener so the picker can drop it.
 */
class CheckedChannelAdapter(items: MutableList<ChannelBean>) :
    BaseBindingAdapter<ChannelBean, RmcbLayoutCheckedChannelBinding>(items) {

    init {
        addChildClickViewIds(R.id.deleteIv)
    }

    override fun convert(holder: VBViewHolder<RmcbLayoutCheckedChannelBinding>, item: ChannelBean) {
        holder.vb.channelNameTv.text = item.name
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RmcbLayoutCheckedChannelBinding {
        return RmcbLayoutCheckedChannelBinding.inflate(inflater, parent, false)
    }
}
