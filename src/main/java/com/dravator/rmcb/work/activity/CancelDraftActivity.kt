/*
 * Shows the channels a news item was sent to as a checkable list and recalls the item from the
 * chosen channels. The channel beans come from the intent and are loaded into the adapter. Each
 * tap flips a bean's isCheck flag and recolors the title bar's right button. That button opens a
 * ConfirmDialog when at least one channel is checked. Its listener joins the checked cids and
 * calls cancelDraft, which watches the view model's recall result and, on success, shows a toast,
 * posts DraftRecalledEvent and closes the screen.
 */
package com.dravator.rmcb.work.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.response.work.ChannelDetailBean
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel
import com.dravator.rmcb.work.widget.ConfirmDialog
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.adapter.ChannelChooseAdapter
import event.DraftRecalledEvent
import util.ToastUtils
import kotlinx.coroutines.launch

@Route(path = "/work/activity/CancelDraftActivity")
class CancelDraftActivity : BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {
    /**
     * Both extras are read lazily and asserted non-null, so a missing extra throws on first
     * access; newsId is first read only when the confirm listener fires.
     */
    private val newsId by lazy { intent.getStringExtra("newsId")!! }
    /**
     * First read in initData during onCreate, so a missing channel list fails as soon as the
     * screen opens.
     */
    private val disChannels by lazy { intent.getParcelableArrayListExtra<ChannelDetailBean>("disChannels")!! }
    private val centralViewModel: CentralViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewBinding.root.background = ContextCompat.getDrawable(this, R.color.login_register_bg)
        viewBinding.refreshLayout.apply {
            // The list is fixed by the intent, so pull-to-refresh and load-more stay off.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        titleBar.visibility = View.VISIBLE
        titleBar.setLeftImageButton(0, R.drawable.ic_back_black) { finish() }
        titleBar.setRightBtn(R.string.rmcb_cancel_draft, 0) {
            // Only checked beans pass the filter, and takeIf turns an empty result into null, so
            // with nothing checked the button does nothing.
            recyclerAdapter.data.filter { (it as ChannelDetailBean).isCheck }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    ConfirmDialog(titleBar.context).apply {
                        setColors(
                            R.color.color_017DFD,
                            R.color.color_017DFD,
                            R.color.rmcb_black_222,
                            R.color.rmcb_black_222
                        )
                        setTexts("", "确认撤稿所选渠道？", "确定", "取消")
                        setConfirmListener(CancelConfirmListener(it, this@CancelDraftActivity))
                    }.show()
                }
        }
        // Starts with the faded color because no channel is checked yet; onItemClick switches
        // between this and the solid color.
        titleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.rmcb_color_801767F5))
        initData(bundle)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ChannelChooseAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(this)
            .sizeResId(R.dimen.dimen0_5)
            .colorResId(R.color.divider)
            .marginResId(R.dimen.dimen20)
            .showLastDivider()
            .build()
    }

    override fun getTitleText(): String {
        return getString(R.string.rmcb_select_channel)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        super.onItemClick(adapter, view, i)
        (adapter.getItem(i) as ChannelDetailBean).isCheck = !(adapter.getItem(i) as ChannelDetailBean).isCheck
        // Passing a payload lets RecyclerView rebind only this row's change instead of the whole
        // item.
        adapter.notifyItemChanged(i, "IS_CHECK")
        // The color comes from a scan of every item, so unchecking the last checked channel fades
        // the button again.
        titleBar.setRightBtnTextColor(
            ContextCompat.getColor(
                this,
                if (adapter.data.any { (it as ChannelDetailBean).isCheck }) R.color.rmcb_color_1767F5 else R.color.rmcb_color_801767F5
            )
        )
    }

    private fun initData(bundle: Bundle?) {
        recyclerAdapter.setList(disChannels)
    }

    fun cancelDraft(newsId: String, channelId: String) {
        // Each call adds a new observer tied to this activity's lifecycle; loading and other
        // states fall through to the empty branch.
        centralViewModel.oneKeyRecall(newsId, channelId).observe(this) {
            when (it) {
                is Result.Success -> {
                    // After 500 ms the toast shows, the event is posted from a coroutine launched
                    // just before finish, and the screen closes.
                    recyclerView.postDelayed({
                        ToastUtils.show(it.data?.msg)
                        lifecycleScope.launch {
                            BroadcastEventBus.postEvent(DraftRecalledEvent())
                        }
                        finish()
                    }, 500)
                }
                is Result.Error -> {
                    ToastUtils.show(it.msg)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Keeps the checked beans captured when the dialog opened; for cids "3" and "7", onConfirm
     * sends "3,7".
     */
    private class CancelConfirmListener(
        private val list: List<Any?>,
        private val activity: CancelDraftActivity
    ) : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            activity.cancelDraft(
                activity.newsId,
                list.joinToString(",") { (it as ChannelDetailBean).cid }
            )
        }

        /**
         * Declining sends no request and leaves the checked items as they were.
         */
        override fun onCancel() {

        }
    }
}
