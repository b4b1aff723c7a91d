/*
 * Lists saved manuscript drafts with each draft's formatted creation time and title. The delete
 * button and the content area are both registered as child click targets, so the owner's
 * child-click listener tells a delete from an open by view id.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity
import com.dravator.rmcb.databinding.RmcbDraftsItemBinding
import com.dravator.rmcb.work.adapter.VBViewHolder
import app.util.DateUtils

class DraftAdapter :
    BaseBindingAdapter<ManuscriptDraftEntity, RmcbDraftsItemBinding>() {
    init {
        addChildClickViewIds(R.id.btnDelete, R.id.contentLayout)
    }

    override fun convert(holder: VBViewHolder<RmcbDraftsItemBinding>, item: ManuscriptDraftEntity) {
        holder.vb.tvCreateTime.text = DateUtils.formatTime(item.createTime, "")
        holder.vb.tvManusTitle.text = item.title
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): RmcbDraftsItemBinding {
        return RmcbDraftsItemBinding.inflate(inflater, parent, false)
    }
}
