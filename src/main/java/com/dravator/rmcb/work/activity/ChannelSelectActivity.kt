/*
 * Lists the channels at one level of a channel tree and acts on a tap according to the bizType
 * extra. Types 1 and 5 open a manuscript library for the tapped channel. Types 2, 3 and 4 add the
 * channel to a selection of at most five, which the confirm button sends to a screen chosen by
 * type. The "more" icon opens another instance of this activity for the channel's children,
 * passing along the current selection and the chain of ancestors, which is shown as a horizontal
 * step list. The selection lives in a companion list shared by every instance.
 */
package com.dravator.rmcb.work.activity

import app.ui.adapter.ChannelMoreAdapter
import app.ui.adapter.ChannelStepAdapter
import adapter.CheckedChannelAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbActivityChannelSelect2Binding
import com.dravator.rmcb.work.network.response.ChannelBean
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import util.ToastUtils

@Route(path = "/work/activity/ChannelSelectActivity")
class ChannelSelectActivity : BaseTitleActivity<RmcbActivityChannelSelect2Binding>() {

  override fun getTitleText(): String {
    return resources.getString(R.string.rmcb_work_channel_select)
  }

  // 业务类型 1：稿件库，2：编辑稿件，3：转审，4：终审，5：云稿库
  private val bizType by lazy {
    // Falls back to 1 when the extra is absent, so a caller that passes no type gets the
    // manuscript library behaviour.
    intent.getIntExtra("bizType", 1)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    titleBar.setVisibility(View.VISIBLE)
    titleBar.setLeftImageButton(0, R.drawable.ic_back_black) { finish() }
    initStepRecyclerView()

    initRecyclerView()
    initCheckChannelRecyclerView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Only the root page, opened without a parentChannel extra, clears the shared selection. Child
    // pages leave it alone, so the pages beneath them keep the channels chosen so far.
    if (mParentChannel == null) {
      checkedChannels.clear()
    }
  }

  override fun onResume() {
    super.onResume()
    if (2 == bizType || 3 == bizType || 4 == bizType) {
      // Redisplays the shared list when the user returns from a deeper page, because that page
      // cleared and refilled the list in its own setup.
      viewBinding.selectLayout.setVisibility(if (checkedChannels.isEmpty()) View.GONE else View.VISIBLE)
      checkChannelAdapter?.setList(checkedChannels)
    }
  }

  private val mChannelList by lazy {
    intent.getParcelableArrayListExtra<ChannelBean>("channelList")
  }
  private val mParentChannel by lazy {
    intent.getParcelableArrayListExtra<ChannelBean>("parentChannel")
  }
  private val mCheckChannelList by lazy {
    intent.getParcelableArrayListExtra<ChannelBean>("checkChannels")
  }

  /**
   * Builds the breadcrumb for a child page from the ancestors this page received plus a copy of
   * the tapped channel. A root page tapping A yields [A], and that child page tapping B yields [A,
   * B].
   */
  private fun buildParentChain(channel: ChannelBean): List<ChannelBean> {
    var parentChainList = mutableListOf<ChannelBean>()
    val itemChannel = channel.copy()
    if (mParentChannel != null) {
      parentChainList.addAll(mParentChannel!!)
    }
    parentChainList.add(itemChannel)
    return parentChainList
  }

  var checkChannelAdapter: CheckedChannelAdapter? = null

  companion object {
    // 已选频道，在各级频道选择页面之间共享
    @JvmField
    val checkedChannels = mutableListOf<ChannelBean>()

    @JvmStatic
    fun getCheckChannels(): List<ChannelBean> {
      return checkedChannels
    }
  }

  fun initRecyclerView() {
    val channelAdapter = ChannelMoreAdapter(mChannelList)
    channelAdapter.setOnItemClickListener { _, _, position ->
      val channel = mChannelList?.get(position) ?: return@setOnItemClickListener
      // Taps on channels with checkedStatus 0 are ignored unless the channel is level 0. Level 0
      // channels then open a library for types 1 and 5, or show a toast for types 2 to 4.
      if (channel.checkedStatus == 0 && channel.level != 0)
        return@setOnItemClickListener
      // 默认业务类型进入稿库页面
      if (bizType == 1) {
        ARouter.getInstance().build("/work/activity/CentralManuscriptLibraryActivity").with(bundleOf("channel" to channel)).navigation(this)
      } else if (bizType == 2 || bizType == 3 || bizType == 4) {
        // 0 级频道不可选择
        if (channel.level == 0) {
          ToastUtils.show("当前频道不可选")
          return@setOnItemClickListener
        }
        viewBinding.selectLayout.setVisibility(View.VISIBLE)
        // The cap and the duplicate check both read the adapter's data. For example, with five
        // channels already chosen, a sixth tap only shows the limit toast, and a channel whose id
        // is already present is never added twice.
        val checkCount = checkChannelAdapter?.data?.size ?: 0
        if (checkCount < 5) {
          val filter =
            checkChannelAdapter?.data?.find { channelBean -> channelBean.id == channel.id }
          if (filter == null) {
            checkChannelAdapter?.addData(channel)
          } else {
            ToastUtils.show("频道已选择，请选择其他频道~")
          }
        } else {
          ToastUtils.show("频道最多选择五个~")
        }
      } else if (bizType == 5) {
        ARouter.getInstance().build("/work/activity/CloudManuscriptLibraryActivity").with(bundleOf("channel" to channel)).navigation(this)
      }
    }
    channelAdapter.setOnItemChildClickListener { _, view, position ->
      when (view.id) {
        R.id.moreIv -> {
          // The list is non-null here because the adapter could only have produced a row at this
          // position from it.
          val channel = mChannelList!![position]
          startActivity(
            intentFor<ChannelSelectActivity>(
              "channelList" to channel.children,
              "checkChannels" to checkChannelAdapter?.data,
              "parentChannel" to buildParentChain(channel),
              "bizType" to bizType
            )
          )
        }
      }
    }
    viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
    viewBinding.recyclerView.addItemDecoration(
      HorizontalDividerItemDecoration.Builder(this)
        .sizeResId(R.dimen.rmcb_work_dp_0_5).marginResId(R.dimen.dimen12).colorResId(R.color.divider).build()
    )
    viewBinding.recyclerView.setAdapter(channelAdapter)
  }

  fun initCheckChannelRecyclerView() {
    if (2 == bizType || 3 == bizType || bizType == 4) {
      // Clearing before refilling keeps the shared list equal to what the opener passed. On a root
      // page this is empty unless a checkChannels extra was supplied.
      checkedChannels.clear()
      mCheckChannelList?.let { checkedChannels.addAll(it) }
      viewBinding.selectLayout.setVisibility(View.VISIBLE)
      viewBinding.confirmTv.onClick {
        when {
          2 == bizType -> {
            ARouter.getInstance().build("/work/activity/ManuscriptInfoActivity").with(bundleOf("channel" to getCheckChannels())).navigation(this@ChannelSelectActivity)
          }
          3 == bizType -> {
            ARouter.getInstance().build("/work/activity/TransferReviewActivity").with(bundleOf("channel" to getCheckChannels())).navigation(this@ChannelSelectActivity)
          }
          4 == bizType -> {
            ARouter.getInstance().build("/work/activity/FinalReviewActivity").with(bundleOf("channel" to getCheckChannels())).navigation(this@ChannelSelectActivity)
          }
        }
      }
      viewBinding.selectRecyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
      // The adapter is built on the shared list. A tap on the delete icon removes the entry at
      // that row.
      checkChannelAdapter = CheckedChannelAdapter(checkedChannels).apply {
        setOnItemChildClickListener { _, v, position ->
          when (v.id) {
            R.id.deleteIv -> {
              checkChannelAdapter?.removeAt(position)
            }
          }
        }
        viewBinding.selectRecyclerView.setAdapter(this)
      }
    }
  }

  fun initStepRecyclerView() {
    // The breadcrumb appears only on child pages, which are the ones started with a parentChannel
    // extra.
    viewBinding.stepRecyclerView.setVisibility(if (mParentChannel == null) View.GONE else View.VISIBLE)
    if (mParentChannel != null) {
      viewBinding.stepRecyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
      val adapter = ChannelStepAdapter(mParentChannel)
      viewBinding.stepRecyclerView.setAdapter(adapter)
    }
  }
}
