/*
 * Shows the current user's manuscript drafts that are saved in the local database and lets the
 * user delete or reopen them. loadDrafts observes the DAO query for the user's id, so every change
 * to the stored rows refills the list. Row child clicks are routed by view id: the delete button
 * opens a confirm popup whose confirm runs deleteById on an IO coroutine, and the content area
 * opens the matching editor through ARouter. Each editor is chosen by the draft's media type and
 * gets the draft along with the same three extras.
 */
package com.dravator.rmcb.work.activity

import account.AccountManager
import app.ui.adapter.DraftAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.rmcb.R
import com.dravator.rmcb.common.BizType
import com.dravator.rmcb.dao.db.AppDatabase
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity
import com.dravator.rmcb.dao.model.work.MediaType
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.ConfirmPopup

@Route(path = "/work/activity/DraftsActivity")
class DraftsActivity :
    BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {


    /**
     * Holds the most recent popup so that its listener callbacks can dismiss it; each
     * confirmDelete call replaces it.
     */
    private var confirmPopup: ConfirmPopup? = null

    override fun getTitleText(): String {
        return getString(R.string.rmcb_add_drafts_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.apply {
            visibility = View.VISIBLE
            setLeftImageButton(0, R.drawable.ic_back_black) { onBackClick(it) }
        }
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        // The observer is tied to this activity's lifecycle, so updates stop when the screen is
        // destroyed.
        loadDrafts()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Returning null means rows get no divider.
        return null
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = DraftAdapter()
        // Only child views react to clicks; the ids are dispatched in onItemChildClick.
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
        return adapter
    }

    private fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.btnDelete -> confirmDelete(position)
            R.id.contentLayout -> openDraft(position)
        }
    }

    fun confirmDelete(position: Int) {
        // The callbacks dismiss through the confirmPopup field, which is set to this popup just
        // below and before it is shown.
        val popup = ConfirmPopup(this, "确定删除该条稿件？", "取消", "确定", object : ConfirmPopup.Listener {
            override fun onConfirm() {
                confirmPopup?.dismiss()
                deleteById(position)
            }

            override fun onCancel() {
                confirmPopup?.dismiss()
            }
        })
        confirmPopup = popup
        if (!popup.isShowing()) {
            confirmPopup?.showPopupWindow()
        }
    }

    fun deleteById(position: Int) {
        // The draft is taken from the list on the main thread before the work moves to IO, so the
        // position refers to the rows as they were shown.
        val draft = recyclerAdapter.data[position] as ManuscriptDraftEntity
        lifecycleScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance(this@DraftsActivity).manuscriptDraftDao().delete(draft.id)
            withContext(Dispatchers.Main) {
                // The row is found again by id instead of by the old position, because the
                // observed query may reset the list while the delete runs. An index of -1 means
                // the row is already gone, and then nothing is removed.
                val index = recyclerAdapter.data.indexOfFirst { (it as? ManuscriptDraftEntity)?.id == draft.id }
                if (index >= 0) {
                    recyclerAdapter.removeAt(index)
                }
            }
        }
    }

    fun openDraft(position: Int) {
        val draft = recyclerAdapter.data[position] as ManuscriptDraftEntity
        // The draft's type code is matched against the MediaType codes. Every branch sends bizType
        // NEW_MEDIA, the draft as "manuscriptInfo" and fromDrafts=true, and only the target route
        // differs. An unknown type does nothing.
        when (draft.type) {
            MediaType.ARTICLE.type -> ARouter.getInstance()
                .build("/work/activity/CreateManuscriptActivity")
                .withInt("bizType", BizType.NEW_MEDIA.value)
                .withParcelable("manuscriptInfo", draft)
                .withBoolean("fromDrafts", true)
                .navigation()

            MediaType.SINGLE_PICTURE.type -> ARouter.getInstance()
                .build("/work/activity/CreateAtlasActivity")
                .withInt("bizType", BizType.NEW_MEDIA.value)
                .withParcelable("manuscriptInfo", draft)
                .withBoolean("fromDrafts", true)
                .navigation()

            MediaType.VIDEO.type -> ARouter.getInstance()
                .build("/work/activity/CreateVideoActivity")
                .withInt("bizType", BizType.NEW_MEDIA.value)
                .withParcelable("manuscriptInfo", draft)
                .withBoolean("fromDrafts", true)
                .navigation()

            MediaType.AUDIO.type -> ARouter.getInstance()
                .build("/work/activity/CreateAudioActivity")
                .withInt("bizType", BizType.NEW_MEDIA.value)
                .withParcelable("manuscriptInfo", draft)
                .withBoolean("fromDrafts", true)
                .navigation()

            else -> {
                // 未知类型不处理
            }
        }
    }

    fun loadDrafts() {
        val dao = AppDatabase.getInstance(this@DraftsActivity).manuscriptDraftDao()
        // The query is keyed by the logged-in account's userId and emits again whenever the stored
        // drafts change.
        dao.getDraftsByUserId(AccountManager.getInstance().userId)
            .observe(this) { values ->
                if (values.isNotEmpty()) {
                    // setList replaces all rows with the latest query result.
                    recyclerAdapter.setList(values)
                } else {
                    // An empty result shows the no-data state with a message instead of the list.
                    getStateLayout().showError(EmptyLayout.NODATA, "当前暂无内容呢~")
                }
            }
    }
}
