/*
 * Lets the user pick reviewers from a CommonCheckerBean list passed as the "ReferrerList" extra.
 * Ids in the comma-separated "checkerIds" extra start out checked. The checked flag lives on the
 * beans themselves. After each change, updateSelection rebuilds the horizontal list of chosen
 * items and the count on the confirm button from them. Results go back as "ids" and "names" extras
 * with RESULT_OK, and the screen then finishes.
 */
package com.dravator.rmcb.work.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbActivityReferrerListBinding
import com.dravator.rmcb.work.network.response.CommonCheckerBean
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration

import app.ui.adapter.CommonCheckerAdapter
import adapter.SelectedCheckerAdapter

import org.jetbrains.anko.sdk27.coroutines.onClick

import titlebar.TitleBarHelper

@Route(path = "/work/activity/ReferrerListSelectActivity")
class ReferrerListSelectActivity : BaseTitleActivity<RmcbActivityReferrerListBinding>() {

    /**
     * Null until initRecyclerView creates it, so the updateSelection call made from markPreChecked
     * skips the chip list.
     */
    var selectedAdapter: SelectedCheckerAdapter? = null
    /**
     * Read from the intent on first use; if the extra is missing it is null, and the lists stay
     * empty with a count of 0.
     */
    private val referrerList by lazy { readReferrerList() }
    private val checkerIds by lazy { readCheckerIds() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar!!.run {
            TitleBarHelper.setupStyle(this)
            setTitle("选择审核人")
            setLeftImageButton(0, R.drawable.ic_back_black) { onNavigationBack(it) }
        }
        initData(savedInstanceState)
    }

    private fun initRecyclerView() {
        // Runs before the adapter is built so pre-checked items show as checked on first bind.
        markPreChecked()
        val adapter = CommonCheckerAdapter(referrerList).apply {
            setShowHead(true)
        }
        (viewBinding as RmcbActivityReferrerListBinding).apply {
            recyclerView.setLayoutManager(LinearLayoutManager(this@ReferrerListSelectActivity))
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@ReferrerListSelectActivity)
                    .sizeResId(R.dimen.rmcb_work_dp_0_5)
                    .marginResId(R.dimen.dimen12)
                    .colorResId(R.color.divider)
                    .build()
            )
            recyclerView.setAdapter(adapter)
            selectRecyclerView.setVisibility(View.VISIBLE)
            val manager = LinearLayoutManager(this@ReferrerListSelectActivity, LinearLayoutManager.HORIZONTAL, false)
            selectRecyclerView.setLayoutManager(manager)
            selectedAdapter = SelectedCheckerAdapter()
            selectRecyclerView.setAdapter(selectedAdapter)
            // Runs again now that selectedAdapter exists, so the pre-checked items also appear in
            // the chip list.
            updateSelection()
            confirmTv.onClick {
                // With items A (id 1) and B (id 2) checked, ids is "1,2" and names joins the two
                // usernames with ";". With none checked, both are empty strings and the screen
                // still finishes with RESULT_OK.
                val result = referrerList?.filter {
                    it.checked
                }
                result?.let {

                    setResult(
                        it.joinToString(",") { it.id },
                        it.joinToString(";") { it.username }
                    )

                }

            }

        }
        // A tap flips the item and refreshes its row and the count; a tap that checks it finishes
        // the screen with that item's id and name alone (one that unchecks it stays on the list).
        adapter.setOnItemChildClickListener { _, _, position ->

            val checkerListBean = adapter.data[position] as CommonCheckerBean
            checkerListBean.checked = !checkerListBean.checked
            adapter.notifyItemChanged(position)
            updateSelection()
            val result = referrerList?.filter {
                it.checked
            }
            result?.let {

                if (checkerListBean.checked) setResult(checkerListBean.id, checkerListBean.username)

            }


        }
    }

    /**
     * Sends the strings back to the caller as the "ids" and "names" extras and closes the screen.
     */
    private fun setResult(ids: String?, names: String?) {
        val result = Intent()
        result.putExtra("ids", ids)
        result.putExtra("names", names)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun readReferrerList() =
        intent.getParcelableArrayListExtra<CommonCheckerBean>("ReferrerList")

    private fun readCheckerIds() = intent.getStringExtra("checkerIds")

    private fun markPreChecked() {
        checkerIds?.let { checkerIds ->
            val preIds = checkerIds.split(",")
            preIds.forEach { item ->
                referrerList?.forEach {
                    if (item == it.id) {
                        it.checked = true
                    }
                }
            }
        }
        updateSelection()
    }

    private fun updateSelection() {
        val list = ArrayList<CommonCheckerBean>()
        // Counts checked items; with two checked, rmcb_confirm_check is formatted with 2.
        var ids = 0
        referrerList?.forEach { item ->
            if (item.checked) {
                list.add(item)
                ids++
            }
        }
        selectedAdapter?.let {
            it.setList(list)
        }
        (viewBinding as RmcbActivityReferrerListBinding).apply {
            // deptLayout is hidden again on every refresh.
            deptLayout.setVisibility(View.GONE)
            confirmTv.text = getString(R.string.rmcb_confirm_check, ids)
        }

    }

    private fun initData(bundle: Bundle?) {
        initRecyclerView()
    }

    private fun onNavigationBack(view: View) {
        finish()
    }


}
