/*
 * Shows a tabbed pager of the channels fetched for channelCode, with a back button and a user
 * avatar in the header. The router injects channelCode in beforeInit, and initWidget builds the
 * pager adapter around the shared fragments list. initData then starts loadChannelList, whose
 * callback rebuilds the channels and fragments lists and the tab navigator. The tab adapter reads
 * channels directly, so tab i and page i describe the same channel. A retry from the empty view
 * runs reload, which calls loadChannelList again.
 */
package com.dravator.basic.main.activity

import account.AccountManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.core.widget.CustomLinePageIndicator
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityChannelInnermodule46Binding
import com.dravator.basic.main.widget.Main2ChannelTitleView
import image.ImageLoader
import app.config.AppVariant
import app.config.ChannelRepository
import ui.PageConstants
import image.AvatarHelper
import loading.EmptyLoadView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.news.adapter.MainFragmentPagerAdapter
import app.util.ChannelFragmentFactory
import app.util.NavigationHelper

@Route(path = "/main/InnerModule46ChannelActivity")
class InnerModule46ChannelActivity : BaseViewBindingActivity<ActivityChannelInnermodule46Binding>() {

    @JvmField
    @Autowired(name = "channelCode")
    var channelCode: String? = null
    private var pagerAdapter: MainFragmentPagerAdapter? = null
    private val channels = ArrayList<ChannelBean>()
    private val fragments = ArrayList<Fragment>()
    override fun beforeInit(savedInstanceState: Bundle?): Boolean {
        // Injection must happen before initialization goes on, because loadChannelList copies
        // channelCode into the request params.
        ARouter.getInstance().inject(this)
        return super.beforeInit(savedInstanceState)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        
        binding.ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        
        binding.ivAvatar.setOnClickListener(View.OnClickListener {
            // Logged-in users open a profile page whose address depends on the variant; the life
            // edition formats the user id into a template. Everyone else is sent to login.
            if (AccountManager.getInstance().isLogin()) {
                val url = if (AppVariant.isLifeEdition()) {
                    String.format(PageConstants.MAPPS_URL_XA_LIFE_USER_DETAIL, AccountManager.getInstance().getUserId())
                } else {
                    "https://media.example/statics/h5-smart-information/index.html#/pages/personal/personal"
                }
                NavigationHelper.openUrl(context, url)
            } else {
                NavigationHelper.toLogin(context)
            }
        })
        
        // The avatar is set from the login state at the moment the widgets are built.
        if (AccountManager.getInstance().isLogin()) {
            ImageLoader.loadImage(3, context, binding.ivAvatar, 
                    AccountManager.getInstance().userInfo.headimg, 
                    R.drawable.ic_circle_replace, 
                    R.drawable.ic_user_default)
        } else {
            AvatarHelper.setDefault(binding.ivAvatar, R.drawable.ic_user_default)
        }
        
        // The adapter is created before any data arrives so that loadChannelList can reuse it. The
        // callback dereferences pagerAdapter with !! and would throw if this had not run first.
        pagerAdapter = MainFragmentPagerAdapter(supportFragmentManager)
        pagerAdapter!!.setFragments(fragments)
        binding.vpContent.setAdapter(pagerAdapter)
        // Keeps up to 10 pages alive on each side of the current one, so with 11 or fewer channels
        // no page is destroyed when switching tabs.
        binding.vpContent.setOffscreenPageLimit(10)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadChannelList()
    }

    override fun createLoadView(): EmptyLoadView? {
        return EmptyLoadView.builder()
                .emptyView(binding.empty)
                .retryListener { reload() }
                .build()
    }

    override fun reload() {
        super.reload()
        loadChannelList()
    }

    private fun loadChannelList() {
        // Loading is shown on every call, retries included, until the callback switches to content
        // or to the empty view.
        loadService.showLoading()
        val params = ChannelListParams().apply {
            code = channelCode
            useCache = true
        }
        ChannelRepository.requestChannelList(context, params) { result ->
            val list = result.list
            // A null or empty list shows the empty view, whose retry calls reload.
            if (list != null && list.isNotEmpty()) {
                loadService.showContent()
                // Both lists are cleared and refilled in the same loop, so they keep the same
                // length and order. The pager adapter and the tab adapter both depend on that
                // pairing.
                channels.clear()
                fragments.clear()
                
                for (channel in list) {
                    channels.add(channel)
                    val fragment = ChannelFragmentFactory.create(context, channel)
                    fragments.add(fragment)
                }
                
                // A new navigator is built on each successful load so its tab count matches the
                // new channels; with 3 channels it shows 3 tabs bound to pages 0 to 2.
                val commonNavigator = CommonNavigator(context)
                commonNavigator.setAdapter(createNavigatorAdapter())
                binding.magicIndicator.setNavigator(commonNavigator)
                ViewPagerHelper.bind(binding.magicIndicator, binding.vpContent)
                // The refilled list is passed again so the adapter picks up the new pages.
                pagerAdapter!!.setFragments(fragments)
            } else {
                loadService.showEmpty()
            }
        }
    }

    private fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            /**
             * Read live from channels, so channels must not change without rebuilding the
             * navigator.
             */
            override fun getCount(): Int {
                return channels.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = Main2ChannelTitleView(context)
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.black_p40))
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.black))
                titleView.setNeedBold(true)
                titleView.setTextSize(16f)
                titleView.setText(channels[index].name)
                titleView.setOnClickListener {
                    // Passing false jumps straight to the page without the scroll animation.
                    binding.vpContent.setCurrentItem(index, false)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = CustomLinePageIndicator(context)
                // The line indicator takes its color from the app theme.
                indicator.setColors(AppThemeInstance.getInstance().getThemeColor())
                return indicator
            }
        }
    }
}
