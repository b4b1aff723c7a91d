/*
 * Runs a review-transfer form for one manuscript and submits it in one of two modes chosen by the
 * isThreeTransfer extra. In the normal mode the user picks reviewers from a row of group chips or
 * from CheckerSelectActivity, types an opinion and picks channels; in three-transfer mode the
 * opinion and chips are hidden and reviewers come from a referrer list shown in
 * ReferrerListSelectActivity. Both modes share checkerIds, checkType and checkChannels, which the
 * confirm button turns into a CheckParams request. Channels are preselected from the launching
 * intent, changed in ChannelSelectActivity and written back through onNewIntent. A successful
 * submit posts CheckSuccessEvent, shows a toast and closes the page.
 */
package com.dravator.rmcb.work.activity.operation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.rmcb.R
import com.dravator.rmcb.databinding.RmcbActivityTransferReviewBinding
import com.dravator.rmcb.work.activity.ChannelSelectActivity
import com.dravator.rmcb.work.activity.CheckerSelectActivity
import com.dravator.rmcb.work.activity.ReferrerListSelectActivity
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.params.CheckParams
import com.dravator.rmcb.work.network.response.ChannelBean
import com.dravator.rmcb.work.network.response.ChannelListResult
import com.dravator.rmcb.work.network.response.CommonCheckerBean
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel
import events.CheckSuccessEvent
import ext.gone
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import util.ToastUtils

/**
 * <p>Transfer audit page.</p>
 *
 */
@Route(path = "/work/activity/TransferReviewActivity")
class TransferReviewActivity : BaseTitleActivity<RmcbActivityTransferReviewBinding>() {

    /**
     * May be null; both submit paths then send an empty id.
     */
    private val manuscriptId by lazy { intent.getStringExtra("manuscriptId") }
    /**
     * Channels handed in by the caller; they are merged into checkChannels only once the channel
     * list result arrives.
     */
    private val channelIds by lazy { intent.getParcelableArrayListExtra<ChannelBean>("channelIds") }
    val isThreeTransfer by lazy { intent.getBooleanExtra("isThreeTransfer", false) }

    private val centralViewModel by viewModels<CentralViewModel>()

    override fun getTitleText(): String {
        return resources.getString(R.string.rmcb_transfer_trial)
    }

    /**
     * channelList is every channel offered; checkChannels is the current pick, sent as
     * comma-joined ids.
     */
    val channelList = arrayListOf<ChannelBean>()
    val checkChannels = arrayListOf<ChannelBean>()
    /**
     * Starts at 1, which chip taps also set; a selection screen may return another value, and a
     * value of 2 makes the next chip tap start the selection over. checkerIds is a comma-separated
     * id list, and while it is empty confirm does nothing but show a toast.
     */
    var checkType = 1
    var checkerIds = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setVisibility(View.VISIBLE)
        titleBar.setLeftImageButton(0, R.drawable.rmcb_ic_left_close) {
            finish()
        }
        titleBar.setRightBtn(R.string.rmcb_confirm, 0, null)
        titleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.blue))
        // Confirm needs at least one reviewer id; the mode then decides which request is built.
        titleBar.rightButton.setOnClickListener {
            if (checkReviewerSelected()) {
                if (isThreeTransfer) {
                    submitManuscriptCheck(checkerIds)
                } else {
                    submitCheck()
                }
            }
        }
        // The three-transfer request sends an empty reason and takes no chip picks, so these views
        // are hidden.
        if (isThreeTransfer) {
            viewBinding.opinionEdt.gone()
            viewBinding.descCountTv.gone()
            viewBinding.llFlow.gone()
        }
        // Observed in both modes; each success refreshes the list and rebinds the channel picker.
        centralViewModel.channelList.observe(this) {
            when (it) {
                is Result.Success -> {
                    handleChannelList(it.data)
                }
                is Result.Error -> ToastUtils.show(it.msg)
            }
        }
        if (isThreeTransfer) {
            observeReferrerList()
        } else {
            initReviewerClick()
            observeAuditUserList()
            viewBinding.opinionEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Example: 37 characters typed shows "37/100".
                    viewBinding.descCountTv.text = String.format("%s/100", p0?.length)
                    // Only warns at 100 or more; the text is not cut here.
                    if (p0?.length!! >= 100) {
                        ToastUtils.showWarning("最多只能输入100个字")
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent carrying a "channel" list replaces the whole selection; intents without one
        // leave it as it was.
        val newList = intent.getParcelableArrayListExtra<ChannelBean>("channel")
        newList?.let {
            checkChannels.clear()
            checkChannels.addAll(it)
            updateChannelText()
        }
    }

    fun showAuditUsers(auditList: List<CommonCheckerBean>) {
        // One chip per group, with commas in names shown as semicolons; the chip's tag holds its
        // index so the shared click listener can find its group.
        auditList.forEachIndexed { index, checker ->
            viewBinding.flowLayout.run {
                (LayoutInflater.from(this@TransferReviewActivity).inflate(
                    R.layout.rmcb_item_audit,
                    this,
                    false
                ) as TextView).run {
                    text = checker.username.replace(",", ";")
                    tag = index
                    viewBinding.flowLayout.addView(this)
                    // Adds the group's members that are not already chosen. Example: checkerIds
                    // "a", chip ids "a,b", names "X,Y" gives checkerIds "a,b" and appends ";Y". A
                    // prior selection of type 2 is cleared first.
                    setOnClickListener(fun(it: View) {
                        if (checkType == 2) {
                            viewBinding.reviewerNameTv.text = ""
                            checkerIds = ""
                        }
                        checkType = 1
                        val print =
                            auditList[it.tag as Int].id
                        val ids = print.split(",")
                        var nameText = viewBinding.reviewerNameTv.text.toString()
                        val names =
                            auditList[it.tag as Int].username.split(",")
                        ids.forEachIndexed { index, s ->
                            if (!checkerIds.split(",").contains(s)) {
                                if (checkerIds.isEmpty()) {
                                    checkerIds += s
                                    nameText += names[index]
                                } else {
                                    checkerIds += ",$s"
                                    nameText += ";" + names[index]
                                }
                            }
                        }
                        viewBinding.reviewerNameTv.text = nameText
                    })
                }
            }

        }
    }

    private fun initReviewerClick() {
        viewBinding.reviewerLayout.onClick {
            // Passes the current ids; a RESULT_OK reply replaces the ids, names and type entirely,
            // and any other reply keeps them.
            startActivityLauncher.launch(intentFor<CheckerSelectActivity>("checkerIds" to checkerIds))
            setStartActivityBack {
                if (it is ActivityResult && it.resultCode == Activity.RESULT_OK) {
                    val ids = it.data?.getStringExtra("ids") ?: ""
                    checkerIds = ids
                    val name = it.data?.getStringExtra("names") ?: ""
                    checkType = it.data?.getIntExtra("type", 1) ?: 1
                    viewBinding.reviewerNameTv.text = name
                }
            }
        }
    }

    fun openReferrerSelect(referrerList: List<CommonCheckerBean>) {
        // Bound only after the referrer list loads, so taps before then do nothing; each later
        // result rebinds the click with the new list.
        viewBinding.reviewerLayout.onClick {
            startActivityLauncher.launch(intentFor<ReferrerListSelectActivity>("ReferrerList" to referrerList))
            setStartActivityBack {
                if (it is ActivityResult && it.resultCode == Activity.RESULT_OK) {
                    val ids = it.data?.getStringExtra("ids") ?: ""
                    checkerIds = ids
                    val name = it.data?.getStringExtra("names") ?: ""
                    checkType = it.data?.getIntExtra("type", 1) ?: 1
                    viewBinding.reviewerNameTv.text = name
                }
            }
        }
    }

    /**
     * Normal-mode request: it uses the stored checkType, code 2 and the typed opinion as the
     * reason.
     */
    fun submitCheck() {
        var reason = viewBinding.opinionEdt.text.toString()
        val channelStr = checkChannels.joinToString(separator = ",") { it.id }
        centralViewModel.doManuscriptCheck(
            CheckParams(
                manuscriptId ?: "",
                checkType,
                checkerIds,
                channelStr,
                2,
                reason
            )
        ).observe(this) {
            when (it) {
                is Result.Success -> {
                    lifecycleScope.launch {
                        BroadcastEventBus.postEvent(CheckSuccessEvent())
                    }
                    ToastUtils.show("操作成功")
                    finish()
                }
                is Result.Error -> ToastUtils.show(it.msg)
            }

        }
    }

    private fun handleChannelList(channelListResult: ChannelListResult?) {
        // A null result keeps the old list but the click below is still bound.
        if (channelListResult != null) {
            channelList.clear()
            channelList.addAll(channelListResult.list)
            // The channels passed in that aren't selected yet are added as a preselection.
            channelIds?.let {
                // Example: selection [A], passed [A,B] adds only B, so ids are not duplicated.
                checkChannels.addAll(it.filter { c -> checkChannels.none { s -> s.id == c.id } })
                updateChannelText()
            }
        }

        viewBinding.channelLayout.onClick {
            // The picker gets the full list, the current pick and bizType 3; its answer returns
            // through onNewIntent.
            startActivity(
                intentFor<ChannelSelectActivity>(
                    "channelList" to channelList,
                    "bizType" to 3,
                    "checkChannels" to checkChannels
                )
            )
        }
    }

    private fun updateChannelText() {
        // Example: three channels, the first named "News", shows "News等3个频道"; none clears the
        // text.
        if (checkChannels.size > 0) {
            if (checkChannels.size == 1) {
                viewBinding.channelTv.text = checkChannels[0].name
            } else {
                viewBinding.channelTv.text = String.format(
                    "%s等%s个频道",
                    checkChannels[0].name,
                    checkChannels.size
                )
            }
        } else {
            viewBinding.channelTv.text = ""
        }
    }

    fun observeReferrerList() {
        // A new query is made on each call, and a success hands the list to openReferrerSelect.
        centralViewModel.queryReferrerList()
            .observe(this) {
                when (it) {
                    is Result.Success -> {
                        openReferrerSelect(it.data!!.list)
                    }
                    is Result.Error -> ToastUtils.show(it.msg)
                }
            }
    }

    fun observeAuditUserList() {
        // Each success adds a new set of chips to flowLayout; existing chips are not removed.
        centralViewModel.auditUserList.observe(this) {
            when (it) {
                is Result.Success -> {
                    showAuditUsers(it.data!!.commAuditList)
                }
                is Result.Error -> ToastUtils.show(it.msg)
            }
        }
    }

    private fun checkReviewerSelected(): Boolean {
        // Every reviewer path fills checkerIds, so this is the only guard before both submits.
        if (checkerIds.isEmpty()) {
            ToastUtils.show("请选择审核人")
            return false
        }
        return true
    }

    /**
     * Three-transfer request: type 0, code 6 and an empty reason, with the channel ids joined as
     * in submitCheck.
     */
    fun submitManuscriptCheck(checkerId: String) {
        val channelStr = checkChannels.joinToString(separator = ",") { it.id }
        centralViewModel.doManuscriptCheck(
            CheckParams(
                manuscriptId ?: "",
                0,
                checkerId,
                channelStr,
                6,
                ""
            )
        ).observe(this) {
            when (it) {
                is Result.Success -> {
                    ToastUtils.show("操作成功")
                    lifecycleScope.launch {
                        BroadcastEventBus.postEvent(CheckSuccessEvent())
                    }
                    finish()
                }
                is Result.Error -> ToastUtils.show(it.msg)
            }
        }
    }
}
