/*
 * Shows the available fast channels and returns the one the user taps. The rows come from the
 * fastChannel LiveData of CentralViewModel: onChannelsResult fills the list on success and shows a
 * toast with the message on error. Refresh and load-more are disabled, so the list is filled only
 * by that LiveData. Tapping a row puts the channel into a result Intent under "channel", sets
 * RESULT_OK and finishes.
 */
package com.dravator.rmcb.work.activity

import app.ui.adapter.FastChannelAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.rmcb.R
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.response.FastChannelBean
import com.dravator.rmcb.work.network.response.FastChannelListResult
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration
import util.ToastUtils

@Route(path = "/work/activity/FastChannelSelectActivity")
class FastChannelSelectActivity :
    BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {

    /**
     * viewModels scopes the model to this activity, so it survives configuration changes such as
     * rotation.
     */
    private val centralViewModel by viewModels<CentralViewModel>()

    override fun getTitleText(): String = resources.getString(R.string.rmcb_work_channel_select)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        titleBar.apply {
            visibility = View.VISIBLE
            setLeftImageButton(0, R.drawable.ic_back_black) { onBackClick(it) }
        }

        // This call only subscribes to the LiveData; the activity starts no request here itself.
        loadChannels()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.rmcb_work_dp_0_5)
            .marginResId(R.dimen.dimen12).colorResId(R.color.divider).build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return FastChannelAdapter()
    }

    /**
     * A Success must carry non-null data, because the !! throws otherwise; its list then replaces
     * all rows. An Error shows its msg as a toast. Any other value, including null, is ignored.
     */
    private fun onChannelsResult(result: Result<FastChannelListResult?>?) {
        when (result) {
            is Result.Success -> recyclerAdapter.setList(result.data!!.list)
            is Result.Error -> ToastUtils.show(result.msg)
            else -> {
            }
        }
    }

    fun loadChannels() {
        // The observer is bound to this activity's lifecycle, and LiveData delivers its latest
        // value when the observer becomes active. A result that was already there before observing
        // therefore still fills the list.
        centralViewModel.fastChannel.observe(this) { result ->
            onChannelsResult(result)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on FastChannelAdapter holding only the FastChannelBean rows set by
        // onChannelsResult.
        val channel = adapter.data[position] as FastChannelBean
        val data = Intent()
        data.putExtra("channel", channel)
        // The caller reads the chosen channel from the "channel" extra of this result.
        setResult(RESULT_OK, data)
        finish()
    }
}
