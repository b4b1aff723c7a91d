@file:JvmName("ItemStyle")

package jt

import android.view.View
import android.view.ViewGroup
import com.dravator.basic.core.R

/** Gives a feed row the card look: white rounded card, list margins at the sides, topMargin px above. */
fun View.updateItemStyle(topMargin: Int) {
    setBackgroundResource(R.drawable.shape_corner_4_white)
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val side = resources.getDimensionPixelSize(R.dimen.list_item_margin)
    params.setMargins(side, topMargin, side, params.bottomMargin)
    layoutParams = params
}
