/*
 * Lets the user pick one department from a list that the caller passes in and returns the pick.
 * The list is read lazily from the "depList" extra and handed once to the adapter; pull-to-refresh
 * and load-more are off. Tapping a row puts that department into a result Intent under
 * "department", sets RESULT_OK and closes the screen.
 */
package com.dravator.rmcb.work.activity

import app.ui.adapter.DepartmentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.rmcb.R
import com.dravator.rmcb.work.network.response.DepartmentBean
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration

@Route(path = "/work/activity/DepartmentSelectActivity")
class DepartmentSelectActivity :
    BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {

    // Departments handed over by the caller
    val departments: List<DepartmentBean>? by lazy {
        // Read on first access, which is when createAdapter builds the adapter; this is null if
        // the caller sent no "depList" extra.
        intent.getParcelableArrayListExtra<DepartmentBean>("depList")
    }

    override fun getTitleText(): String = resources.getString(R.string.rmcb_work_department_select)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both gestures are off because the whole list arrives with the intent and there is
        // nothing to fetch.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        titleBar.apply {
            visibility = View.VISIBLE
            setLeftImageButton(0, R.drawable.ic_back_black) { onBackClick(it) }
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.rmcb_work_dp_0_5)
            .marginResId(R.dimen.dimen12).colorResId(R.color.divider).build()
    }

    override fun createAdapter(): BaseQuickAdapter<DepartmentBean, *> {
        // A missing extra falls back to an empty list, so the adapter never gets null.
        return DepartmentAdapter(departments ?: emptyList())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's own data, which is the department list given above,
        // so the cast holds.
        val department = adapter.data[position] as DepartmentBean
        val data = Intent()
        data.putExtra("department", department)
        // The caller reads the chosen department from the "department" extra of this result.
        setResult(RESULT_OK, data)
        finish()
    }
}
