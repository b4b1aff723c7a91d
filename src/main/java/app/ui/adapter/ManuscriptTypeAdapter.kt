/*
 * Shows manuscript types as selectable chips: a checked item gets white text on the selected
 * background, and an unchecked item gets black text on the unselected one. The constructor list
 * goes to the base adapter and is also kept in types.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.ManuscriptTypeBean
import com.dravator.rmcb.databinding.RmcbFastManuscriptTypeItemBinding
import com.dravator.rmcb.work.adapter.VBViewHolder
import ext.applyTextColor

class ManuscriptTypeAdapter(dataList: List<ManuscriptTypeBean>) :
    BaseBindingAdapter<ManuscriptTypeBean, RmcbFastManuscriptTypeItemBinding>(dataList) {

    /**
     * Starts as the same list reference given to the base adapter. Reassigning this property later
     * does not change the list held by the base class.
     */
    var types = dataList

    override fun convert(
        holder: VBViewHolder<RmcbFastManuscriptTypeItemBinding>, item: ManuscriptTypeBean
    ) {
        holder.vb.nameTv.text = item.name
        // Both branches set the text color and the background, so a recycled chip never keeps the
        // previous item's selected look.
        if (item.check) {
            holder.vb.nameTv.applyTextColor(context.resources.getColor(R.color.white))
            holder.vb.nameTv.setBackgroundResource(R.drawable.rmcb_shape_manuscript_type_select)
        } else {
            holder.vb.nameTv.applyTextColor(context.resources.getColor(R.color.black))
            holder.vb.nameTv.setBackgroundResource(R.drawable.rmcb_shape_manuscript_type_unselect)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RmcbFastManuscriptTypeItemBinding {
        return RmcbFastManuscriptTypeItemBinding.inflate(inflater, parent, false)
    }
}
