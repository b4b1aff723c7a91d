/*
 * Shows attachment thumbnails. Each bind first sizes the image view through ImageRatioHelper and
 * then has Glide load thumbnailPath into it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dravator.rmcb.databinding.RmcbLayoutPictureItem2Binding
import com.dravator.rmcb.work.adapter.VBViewHolder
import com.dravator.rmcb.work.network.response.ManuscriptAttaches
import helper.ImageRatioHelper

class PictureAdapter(val dataList: List<ManuscriptAttaches>) :
    BaseBindingAdapter<ManuscriptAttaches, RmcbLayoutPictureItem2Binding>(dataList) {
    override fun convert(
        holder: VBViewHolder<RmcbLayoutPictureItem2Binding>,
        item: ManuscriptAttaches
    ) {
        // The view is resized on every bind before loading, so the target has its size when Glide
        // starts the request.
        ImageRatioHelper.getInstance().resizeView(
            context,
            holder.vb.imageView,
            3,
            "1:1",
            0
        )
        // Glide ties the request to the view, so a recycled row's earlier load is replaced by this
        // one.
        Glide.with(context)
            .load(item.thumbnailPath)
            .into(holder.vb.imageView)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbLayoutPictureItem2Binding {
        return RmcbLayoutPictureItem2Binding.inflate(inflater, parent, false)
    }
}
