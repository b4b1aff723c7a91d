/*
 * Undoes the more icon's 45-degree turn by animating it back to 0 when the popup closes.
 */
package com.dravator.basic.main.fragment

import com.dravator.basic.main.widget.CustomTitleBar

import razerdp.basepopup.BasePopupWindow

class RotateResetDismissListener (private val bar:CustomTitleBar) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        bar.moreIcon.animate().rotation(0f)
    }

}
