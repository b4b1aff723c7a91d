/*
 * Shows a two-column grid of tiles from a fixed string array and opens a section for each tile it
 * recognizes. During creation, initData sets WORD_SIZE to 4. The enter button restores WORD_SIZE
 * 2, clears KEY_AGING_VERSION and returns to the main route with CLEAR_TOP and SINGLE_TOP. Back
 * must be pressed twice within three seconds to close the screen and release the shared audio
 * player.
 */
package com.dravator.basic.main.activity

import adapters.JYQHElderEditionAdapter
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
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityElderEditionMainBinding
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.dravator.xinhuasdk.utils.DeviceUtils
import utils.PrefUtils
import util.ToastUtils
import media.VideoCacheManager
import app.util.NavigationHelper

@Route(path = "/main/JYQHElderEditionMainActivity")
class JYQHElderEditionMainActivity : BaseRecyclerViewActivity<ActivityElderEditionMainBinding>() {

    /**
     * Uptime of the last back press that showed the exit toast; it starts at 0.
     */
    private var lastBackPressTime = 0L

    override fun useImmersiveBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.btEnter.setOnClickListener(View.OnClickListener {
            // Both preferences are reset before navigating, so the main screen starts with the
            // normal text size.
            PrefUtils.putInt(context, "WORD_SIZE", 2)
            PrefUtils.putBoolean(context, "KEY_AGING_VERSION", false)
            ARouter.getInstance().build("/main/main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(context)
            finish()
        })
        viewBinding.ivSearchBar.setOnClickListener(View.OnClickListener {
            // Only toolType is passed here; no is_home_news flag is set.
            ARouter.getInstance().build("/main/searchActivity")
                    .withString("toolType", "news")
                    .navigation()
        })
        initData(savedInstanceState)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Two spans and a 14 dp gap, matching the two-column layout manager below.
        return GridSpacingItemDecoration(2, DeviceUtils.dp2px(this, 14f).toInt(), false)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return JYQHElderEditionAdapter(context)
    }

    private fun initData(savedInstanceState: Bundle?) {

        recyclerAdapter.setList(resources.getStringArray(R.array.jyqh_older_column_name_list).asList())

        // Written after the list is set, on every creation; the enter button later writes 2 back.
        PrefUtils.putInt(this, "WORD_SIZE", 4)
    }

    override fun onBackPressed() {
        // Example: a press at 20000 ms after an earlier one at 18000 ms is 2000 ms later and
        // exits. A press at 21500 ms would be 3500 ms later and only restart the window.
        val currentTime = SystemClock.uptimeMillis()
        // A second back press within 3 seconds exits
        if (currentTime - lastBackPressTime < 3000) {
            VideoCacheManager.getInstance().audioPlayer?.release()
            VideoCacheManager.clear()
            finish()
        } else {
            lastBackPressTime = currentTime
            ToastUtils.show(R.string.main_string_exit)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The tapped tile's string is compared with six localized strings, and each match opens
        // its own section code. Text that matches none of them does nothing.
        adapter.getItem(position).apply {
            when (this) {
                getString(R.string.qh_news) -> NavigationHelper.openSection(this@JYQHElderEditionMainActivity, "tuijian")
                getString(R.string.qh_live) -> NavigationHelper.openSection(this@JYQHElderEditionMainActivity, "zhibo")
                getString(R.string.qh_video) -> NavigationHelper.openSection(this@JYQHElderEditionMainActivity, "shipin")
                getString(R.string.qh_picture) -> NavigationHelper.openSection(this@JYQHElderEditionMainActivity, "tupian")
                getString(R.string.qh_media) -> NavigationHelper.openSection(this@JYQHElderEditionMainActivity, "dingyuehao")
                getString(R.string.qh_paipai) -> NavigationHelper.openSection(this@JYQHElderEditionMainActivity, "wmssp")
            }
        }
    }

    /**
     * The tiles come from a local array, so there is nothing to reload.
     */
    override fun reload() {

    }
}
