/*
 * Hosts a ReadNewsFragment in fl_body_search. createReadFragment injects the lastPeriod extra and
 * copies the intent extras into the fragment's bundle. It adds the period under "lastPeriodBean"
 * and turns the back button on.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.response.paper.LastPeriodBean
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.ReadNewsFragment

@Route(path = "/main/epaperActivity")
class ReadNewsActivity : BaseActivity<Any>() {

    @JvmField
    @Autowired(name = "lastPeriod")
    var lastPeriodBean: LastPeriodBean? = null

    public override fun getContentLayoutId(): Int {
        return R.layout.activity_read_news
    }

    public override fun initWidget() {
        replaceFragment(R.id.fl_body_search, createReadFragment())
    }

    fun createReadFragment(): ReadNewsFragment {
        // Injection happens here rather than in initWidget, so lastPeriodBean is null until this
        // runs.
        ARouter.getInstance().inject(this)
        val readNewsFragment = ReadNewsFragment()
        val bundle = Bundle(intent.extras)
        bundle.putParcelable("lastPeriodBean", lastPeriodBean)
        bundle.putBoolean("SHOW_LEFT_BACK", true)
        readNewsFragment.arguments = bundle
        return readNewsFragment
    }

}
