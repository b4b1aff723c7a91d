/*
 * Hosts a FlyCardFragment that receives this activity's intent extras, and reports the page's
 * visibility to PageStatistics as the activity resumes and pauses. The page key is the name of the
 * "channel" parcelable from the extras, or defaultName when that name is missing or empty.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding
import fragments.FlyCardFragment
import util.PageStatistics
import app.util.StatusBarUtils

@Route(path = "/main/FlyCardActivity")
class FlyCardActivity : BaseViewBindingActivity<XinhuaActivityFragmentContainerBinding>() {
    /**
     * Read from the extras in onCreate; it stays null when there are no extras or no "channel"
     * entry.
     */
    var channel: ChannelBean? = null
    val defaultName = "飞卡阅读"
    override fun useImmersiveBar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.setTransparent(this)
        addFragment(R.id.fl_content, FlyCardFragment().apply {
            arguments = intent.extras
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle != null) {
            channel = bundle.getParcelable("channel")
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume picks the key by the same test, so each visible=true report is paired with a
        // visible=false under the same name.
        if (TextUtils.isEmpty(channel?.name)) {
            PageStatistics.getInstance().setVisible(defaultName, false)
        } else {
            PageStatistics.getInstance().setVisible(channel!!.name!!, false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(channel?.name)) {
            PageStatistics.getInstance().setVisible(defaultName, true)
        } else {
            PageStatistics.getInstance().setVisible(channel!!.name!!, true)
        }
    }
}
