/*
 * Shows selected images: an item with a URL loads that image and shows a delete button, while an
 * item without one shows a cover placeholder and no delete button. The delete button and the image
 * are both child click targets, so the owner handles removing and picking by view id.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.response.work.FastFileData
import com.dravator.rmcb.databinding.RmcbItemImageSelectBinding
import com.dravator.rmcb.work.adapter.VBViewHolder
import image.ImageLoader

class ImageSelectAdapter : BaseBindingAdapter<FastFileData, RmcbItemImageSelectBinding>() {
    init {
        addChildClickViewIds(
            R.id.btn_del,
            R.id.iv_image
        )
    }

    override fun convert(
        holder: VBViewHolder<RmcbItemImageSelectBinding>,
        item: FastFileData
    ) {
        // Both branches set the image and the button visibility, so a recycled row never keeps the
        // previous item's picture or delete button.
        if (!item.url.isNullOrEmpty()) {
            ImageLoader.loadImage(
                0,
                context,
                holder.vb.ivImage,
                item.url,
                0.0f
            )
            holder.vb.btnDel.visibility = View.VISIBLE
        } else {
            holder.vb.ivImage.setImageResource(R.drawable.rmcb_ic_cover)
            holder.vb.btnDel.visibility = View.GONE
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbItemImageSelectBinding {
        return RmcbItemImageSelectBinding.inflate(inflater, parent, false)
    }
}
