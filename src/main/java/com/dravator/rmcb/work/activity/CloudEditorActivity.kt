/*
 * Shows up to three manuscript entry cards, each shown or hidden by substring tests on a
 * permission string stored in preferences, plus the current lessee and a control to switch it.
 * onCreate builds the cards and asks LesseeSelection to refresh. Each onResume observes the view
 * model's lessee list, which refills the local list, labels the entry flagged as selected and
 * records its id. It then loads the unaudited count when allowed. canCheckManuscriptEntry is
 * shared state: refreshPermissionCards sets it and loadUnAuditNum reads it, so the cards must be
 * built before the count loads.
 */
package com.dravator.rmcb.work.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.ActivityLauncher
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.response.user.NumResponse
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbActivityCloudEditorBinding
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.response.LesseeBean
import com.dravator.rmcb.work.network.response.LesseeListResult
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel
import org.jetbrains.anko.internals.AnkoInternals.createIntent
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.util.NavigationHelper
import lessee.LesseeSelection
import utils.PrefUtils

/**
 * Cloud editor entry: shows the manuscript cards the user has permission for
 * and lets the user switch the current lessee.
 */
@Route(path = "/work/activity/CloudEditorActivity")
class CloudEditorActivity : BaseTitleActivity<RmcbActivityCloudEditorBinding>() {

    /**
     * Scoped to this activity; allLessee and userUnAuditNum feed the lessee label and the count
     * badge.
     */
    private val centralViewModel by viewModels<CentralViewModel>()
    /**
     * Cleared and refilled on each successful list load, then passed as the "lesseeList" extra to
     * the selection screen.
     */
    private val lesseeList = mutableListOf<LesseeBean>()
    /**
     * Gates both the pending card and the count badge; starts false until permissions are read.
     */
    private var canCheckManuscriptEntry = false

    companion object{
        /**
         * Extra key under which the selection screen returns the chosen parcelable LesseeBean.
         */
        val LESSEE_DATA_KEY = "LESSEE_DATA"
    }

    override fun getTitleText(): String {
        return getString(R.string.rmcb_cloud_editor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setLeftImageButton(0, R.drawable.ic_back_black) {
            finish()
        }
        refreshPermissionCards()
        LesseeSelection.refresh()
    }

    private fun loadAllLessee(){
        // Non-success results are ignored, so the label keeps its previous text.
        centralViewModel.allLessee.observe(this){ result ->
            if (result is Result.Success){
                updateLesseeList(result.data as LesseeListResult?)
            }
        }
    }

    private fun loadUnAuditNum() {
        // Without the permission the badge keeps its layout state and is never observed.
        if (!canCheckManuscriptEntry) return
        centralViewModel.userUnAuditNum.observe(this){ result ->
            if (result is Result.Success){
                // A null payload leaves the badge unchanged.
                val data = result.data as NumResponse?
                data?.run {
                    // For example, 0 hides the badge, 5 shows "5" and 150 shows the max_count
                    // string.
                    if (num > 0){
                        viewBinding.tvCount.visibility = View.VISIBLE
                        if (num > 99){
                            viewBinding.tvCount.text = getString(R.string.max_count)
                        }else{
                            viewBinding.tvCount.text = num.toString()
                        }
                    }else{
                        viewBinding.tvCount.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun updateLesseeList(lesseeListResult: LesseeListResult?){
        // A null result or null list skips the update but still wires the switch control below.
        lesseeListResult?.let{
            it.list?.let { list ->
                lesseeList.clear()
                lesseeList.addAll(list)
                // Takes the first entry with isSelected == 1. With no match, the label gets an
                // empty name and the recorded id is "".
                list.find {
                    it.isSelected == 1
                }.let {
                    viewBinding.currentChannelTv.text = String.format(
                        getString(R.string.current_lessee),it?.name ?: ""
                    )
                    LesseeSelection.setSelectedId(it?.id ?: "")
                    loadUnAuditNum()
                }
            }
        }
        viewBinding.switchChannelTv.onClick {
            createIntent(
                this@CloudEditorActivity,
                LesseeSelectActivity::class.java,
                arrayOf("lesseeList" to lesseeList)
            ).let {
                ActivityLauncher.launchForResult(this@CloudEditorActivity,it){ result ->
                    if (result.resultCode == Activity.RESULT_OK){
                        result.data?.let { data ->
                            val bean = data.getParcelableExtra<LesseeBean?>(LESSEE_DATA_KEY)
                            // Unlike the initial label, this shows the bare name without the
                            // current_lessee format.
                            viewBinding.currentChannelTv.text = bean?.name ?: ""
                            refreshPermissionCards()
                            LesseeSelection.setSelectedId(bean?.id ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun refreshPermissionCards(){
        // A null value means nothing is stored; otherwise each permission is found by a contains
        // test.
        val permission = PrefUtils.getString(this, "KEY_CLOUD_EDIT_PERMISSION")
        // personal and cloud fall back to false when nothing is stored, hiding those cards.
        val personal = permission?.contains("myManuscript") ?: false
        val cloud = permission?.contains("manuscriptCloudLibrary") ?: false
        // Keeps the previous value when no permissions are stored
        if (permission != null) {
            canCheckManuscriptEntry = permission.contains("checkManuscriptEntry")
        }
        // Each card is either made visible with a click routing to its library path, or hidden.
        if (personal) {
            viewBinding.materialCardViewPersonal.visibility = View.VISIBLE
            viewBinding.materialCardViewPersonal.onClick {
                NavigationHelper.navigate("/work/activity/CentralManuscriptLibraryActivity")
            }
        } else {
            viewBinding.materialCardViewPersonal.visibility = View.GONE
        }
        if (canCheckManuscriptEntry) {
            viewBinding.materialCardViewWait.visibility = View.VISIBLE
            viewBinding.materialCardViewWait.onClick {
                NavigationHelper.navigate("/work/activity/PendingManuscriptLibraryActivity")
            }
        } else {
            viewBinding.materialCardViewWait.visibility = View.GONE
        }
        if (cloud) {
            viewBinding.materialCardViewCloud.visibility = View.VISIBLE
            viewBinding.materialCardViewCloud.onClick {
                NavigationHelper.navigate("/work/activity/CloudManuscriptLibraryActivity")
            }
        } else {
            viewBinding.materialCardViewCloud.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // onCreate has already run refreshPermissionCards, so canCheckManuscriptEntry is set
        // before the first list load reaches loadUnAuditNum.
        loadAllLessee()
    }

}
