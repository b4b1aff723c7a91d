/*
 * Shows a two-column grid of large-text tiles and sends each tapped tile to a section, a channel
 * or a web page. On creation it stores a larger WORD_SIZE and turns KEY_AGING_VERSION on. It then
 * fills the grid from a string array chosen by AppVariant. The enter button reverses both
 * preferences and returns to the main route. Tiles are matched by comparing the tile text with
 * localized strings, so the array entries and the strings checked in onItemClick must stay
 * identical.
 */
package com.dravator.basic.main.activity

import adapters.ElderEditionAdapter
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityElderEditionMainBinding
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.dravator.xinhuasdk.utils.DeviceUtils
import utils.PrefUtils
import util.ToastUtils
import app.config.AppVariant
import media.VideoCacheManager
import app.util.NavigationHelper

@Route(path = "/main/ElderEditionMainActivity")
class ElderEditionMainActivity : BaseRecyclerViewActivity<ActivityElderEditionMainBinding>() {

    /**
     * Uptime in milliseconds of the last back press that only showed the exit toast; it stays 0
     * until the first press.
     */
    private var lastBackPressTime = 0L

    override fun useImmersiveBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are written on every creation, so a new instance turns the enlarged text
        // back on even if the enter button switched it off earlier.
        PrefUtils.putInt(this, "WORD_SIZE", 4)
        PrefUtils.putBoolean(context, "KEY_AGING_VERSION", true)
        viewBinding.btEnter.setOnClickListener(View.OnClickListener {
            // WORD_SIZE goes back to 2 and the flag is cleared before navigating, so the main
            // screen reads the normal settings when it starts.
            PrefUtils.putInt(this, "WORD_SIZE", 2)
            PrefUtils.putBoolean(this@ElderEditionMainActivity, "KEY_AGING_VERSION", false)
            // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task instead of
            // stacking a second one, and finish() then removes this screen.
            ARouter.getInstance().build("/main/main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(this)
            finish()
        })
        viewBinding.ivSearchBar.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().build("/main/searchActivity")
                    .withString("toolType", "news")
                    .withBoolean("is_home_news", true)
                    .navigation()
        })
        // Runs after super.onCreate and after both listeners are set; it fills recyclerAdapter,
        // the adapter this screen supplies through createAdapter.
        initData(savedInstanceState)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The span count of 2 must match the GridLayoutManager below, or the spacing is worked out
        // for the wrong number of columns. The 14 dp gap is converted to pixels for the current
        // density.
        return GridSpacingItemDecoration(2, DeviceUtils.dp2px(this, 14f).toInt(), false)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ElderEditionAdapter(context)
    }

    private fun initData(savedInstanceState: Bundle?) {
        // Starts from the default array and replaces it by variant. Opera is checked first, so it
        // wins if more than one variant check returns true.
        var list = resources.getStringArray(R.array.older_column_name_list).asList()
        if (AppVariant.isOperaEdition()) {
            list = resources.getStringArray(R.array.zssm_older_column_name_list).asList()
        } else if (AppVariant.isServiceEdition() || AppVariant.isLifeEdition()) {
            list = resources.getStringArray(R.array.shsj_older_column_name_list).asList()
        }
        recyclerAdapter.setList(list)
    }

    override fun onBackPressed() {
        // Uptime is used rather than wall-clock time, so changing the device clock cannot shorten
        // or stretch the exit window.
        val currentTime = SystemClock.uptimeMillis()
        // A second back press within 3 seconds exits
        if (currentTime - lastBackPressTime < 3000) {
            // Releases the shared audio player, if one exists, and clears the manager before the
            // screen finishes.
            VideoCacheManager.getInstance().audioPlayer?.release()
            VideoCacheManager.clear()
            finish()
        } else {
            // Example: a press at 10000 ms stores 10000 and shows the toast. A press at 12500 ms
            // comes 2500 ms later and exits, while one at 14000 ms only restarts the window.
            lastBackPressTime = currentTime
            ToastUtils.show(R.string.main_string_exit)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The same tile text leads to different targets in each variant, and text that matches no
        // branch does nothing. For example, in the default branch watch_tv opens a ChannelBean
        // with rftType 3, while cloud_radio uses rftType 4.
        if (AppVariant.isOperaEdition()) {
            // getItem returns the tile's string, and when compares it by equality with each
            // localized resource in turn.
            adapter.getItem(position).apply {
                when (this) {
                    getString(R.string.watch_the_news) -> NavigationHelper.openSection(this@ElderEditionMainActivity, "XinWen")
                    getString(R.string.watch_tv) -> NavigationHelper.openSection(this@ElderEditionMainActivity, "KanDianShi")
                    getString(R.string.watching_yue_opera) -> NavigationHelper.openSection(this@ElderEditionMainActivity, "kanyueju")
                    getString(R.string.qh_live) -> NavigationHelper.openSection(this@ElderEditionMainActivity, "ZhiBo")
                    getString(R.string.health_and_wellness) -> NavigationHelper.openSection(this@ElderEditionMainActivity, "jiankangyangsheng")
                    getString(R.string.integral_mall) -> NavigationHelper.openUrl(this@ElderEditionMainActivity, "https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID")
                }
            }
        } else if (AppVariant.isServiceEdition() || AppVariant.isLifeEdition()) {
            adapter.getItem(position).apply {
                when(this){
                    getString(R.string.watch_the_news)->NavigationHelper.openSection(this@ElderEditionMainActivity, "tj")
                    getString(R.string.cloud_radio)->NavigationHelper.openUrl(context, "MediaConvergenceXinhua-broadcast")
                    getString(R.string.watch_tv)->NavigationHelper.openChannel(context, ChannelBean().apply {
                        name= getString(R.string.watch_tv)
                        channelType=1
                        sourceType="rft"
                        rftType=3
                    })
                    getString(R.string.integral_mall)->NavigationHelper.openUrl(this@ElderEditionMainActivity,"https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID")
                }
            }
        }else {
            adapter.getItem(position).apply {
                when (this) {
                    getString(R.string.watch_the_news) -> NavigationHelper.openSection(this@ElderEditionMainActivity, "zhengqing")
                    getString(R.string.cloud_radio) -> NavigationHelper.openChannel(context, ChannelBean().apply {
                        name = getString(R.string.cloud_radio)
                        channelType = 1
                        sourceType = "rft"
                        rftType = 4
                    })
                    getString(R.string.cloud_payment) -> NavigationHelper.openUrl(this@ElderEditionMainActivity, "https://mcn-api.example/index.html#/pages/pay_system/pay_index")
                    getString(R.string.watch_tv) -> NavigationHelper.openChannel(context, ChannelBean().apply {
                        name = getString(R.string.watch_tv)
                        channelType = 1
                        sourceType = "rft"
                        rftType = 3
                    })
                    getString(R.string.cloud_reservation) -> NavigationHelper.openUrl(context, "https://activity.example/statics/cloud-venues-h5/index.html#/?lesseeCode=shsj&app=application-o2o")
                    getString(R.string.integral_mall) -> NavigationHelper.openUrl(this@ElderEditionMainActivity, "https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID")
                }
            }
        }
    }

    /**
     * The grid is filled from local resources, so there is nothing to fetch again here.
     */
    override fun reload() {

    }
}
