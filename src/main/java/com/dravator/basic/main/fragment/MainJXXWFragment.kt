/*
 * A home-page fragment that builds a collapsing header above the channel ViewPager: a head
 * carousel, a flipping headline ticker, two service grids and a bottom carousel. loadData asks the
 * presenter for all header data at once, and handleHomeResult sends each part to its own update
 * method. An app bar offset listener switches the title bar between a transparent white style and
 * a solid dark style when the header passes half collapse. EventBus subscribers add a floating ad
 * that slides aside while the header scrolls, reload the frequent services and trigger a pull
 * refresh. jxMe is lateinit and assigned only in setupTopNav, so that method must run before the
 * header crosses half collapse or a login change arrives.
 */
package com.dravator.basic.main.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.core.base.BaseNewsListFragment
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.core.widget.marquee.Marquee2TextView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.events.JxxwServiceEditorEvent
import com.dravator.basic.dao.model.events.LoginSuccessEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.config.NavListBean
import com.dravator.basic.dao.model.response.news.ChannelHeaderData
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.dao.model.response.news.ServiceBeanResult
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.CustomTitleBar
import com.dravator.basic.main.widget.Main2ChannelTitleView
import account.AccountManager
import channeladapter.ChannelHeaderAdapter
import config.PopDataManager
import org.greenrobot.eventbus.Subscribe
import app.util.NavigationHelper
import app.util.ClickUtils
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.ThreadMode
import popup.MoreMenuPopup
import serviceadapter.ServiceAdapter
import statistics.NewsStatisticsTracker
import titlebar.TitleBarHelper
import util.DensityUtil
import image.ImageLoader
import app.util.StatusBarUtils
import views.ViewUtils

/**
 * Registered with ARouter under this path, so the fragment can be created by path instead of by
 * class reference.
 */
@Route(path = "/main/MainJXXWFragment")
class MainJXXWFragment : MainFragment() {
    lateinit var ivBg: ImageView
    private lateinit var rvService: RecyclerView
    private lateinit var rvCommonService: RecyclerView
    lateinit var headBanner: CommonCarouselView<NewsItemBean>
    lateinit var bottomBanner: CommonCarouselView<NewsItemBean>
    private lateinit var topFlipper: ViewFlipper
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var indicator: MagicIndicator
    lateinit var appBarLayout: AppBarLayout
    private var morePopup: MoreMenuPopup? = null
    /**
     * Read once when the fragment is constructed, so a later theme change is not seen by this
     * instance.
     */
    private val themeColor = AppThemeInstance.getInstance().themeColor

    /**
     * The tab position last passed to forceViewPagerItem, 0 until then; the floating ad is visible
     * only while this tab is selected.
     */
    private var pageIndex = 0
    /**
     * The cl_advert view inside the inflated ad layout; it stays null until showFloatAd runs.
     */
    private var floatAdView: View? = null
    lateinit var rlRootView: RelativeLayout
    /**
     * True from the start of the ad slide animation until its end; it blocks a second animation
     * and makes a tap on the ad resume the animation instead of opening it.
     */
    private var isAdAnimating = false

    /**
     * The pop data of the floating ad now shown; onTabSelected toggles the ad only when this is
     * set.
     */
    private var floatPopData: PopDataBean? = null

    private var floatAdAnimator: ObjectAnimator? = null

    /**
     * Kept so that a repeated showFloatAd can remove the previous listener before adding a new
     * one, leaving one ad listener on the app bar.
     */
    private var floatAdOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    lateinit var jxMe: ImageView
    /**
     * Advances the ticker by one child; the same instance is posted and removed, so a pending flip
     * can be cancelled.
     */
    private lateinit var flipRunnable: Runnable

    /**
     * Sets the empty layout to error type 2 before the request, then starts loading the header
     * data.
     */
    override fun initFootData() {
        super.initFootData()
        emptyLayout.setErrorType(2)
        loadData()
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        val rootView = contentView
        val vTabBg = rootView.findViewById<View>(R.id.v_tab_bg)
        rlRootView = rootView.findViewById(R.id.rl_container)
        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        headBanner = rootView.findViewById(R.id.head_carousel)
        bottomBanner = rootView.findViewById(R.id.bottom_carousel)
        topFlipper = rootView.findViewById(R.id.top_vf)
        flipRunnable = Runnable {
            topFlipper.showNext()
        }
        rvService = rootView.findViewById(R.id.rv_service)
        rvCommonService = rootView.findViewById(R.id.rv_common_service)
        indicator = rootView.findViewById(R.id.indicator)
        ivBg = rootView.findViewById(R.id.iv_bg)
        // Reloads the header data, cancels any pending flip because showTopNews rebuilds the
        // flipper, and refreshes the visible channel list; the index check skips the child refresh
        // when the fragments list is empty.
        refreshLayout.setOnRefreshListener {
            loadData()
            topFlipper.removeCallbacks(flipRunnable)
            //刷新新闻子频道
            if (viewPager.currentItem >= 0 && viewPager.currentItem < fragments.size) {
                val fragment = fragments[viewPager.currentItem]
                if (fragment is BaseNewsListFragment) {
                    fragment.refresh()
                }
            }
        }
        rootView.findViewById<ImageView>(R.id.iv_add)
            .setOnClickListener { onTopNavItemClick(it, NavListBean("addChannel")) }
        val toolbarLayout = rootView.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        // Stops the collapse at the status bar height plus 49dp, e.g. a 72px status bar plus 147px
        // at density 3 gives 219px, so the title bar stays fully below the status bar.
        toolbarLayout.minimumHeight =
            DensityUtil.getStatusBarHeight(rootView.context) + DensityUtil.dp2px(49f)
        val appbar = rootView.findViewById<AppBarLayout>(R.id.appbar_layout)

        // Captured locals that persist across listener calls: the previous collapse fraction and
        // the last known scroll range.
        var oldOffset = 0f
        var total = 0

        appbar.addOnOffsetChangedListener { appBarLayout1, verticalOffset ->
            val totalRange = appBarLayout1.totalScrollRange
            if (total != totalRange) {
                total = totalRange
            }
            // Fraction of the header that is collapsed, from 0 to 1; a verticalOffset of -300 with
            // a scroll range of 600 gives 0.5.
            val offset = abs(verticalOffset * 1.0f) / total
            // Restyles only when the fraction crosses 0.5, so styles are applied once per crossing
            // and not on every scroll frame: 0.4 to 0.6 applies the dark style, while 0.6 to 0.7
            // changes nothing.
            if (oldOffset < 0.5 && offset >= 0.5) {
                StatusBarUtils.setDarkStatusBar(activity)
                val titleBar = titleBar
                TitleBarHelper.applyAlpha(titleBar, Color.WHITE)
                titleBar.searchIcon.setColorFilter(Color.BLACK)
                titleBar.moreIcon.setColorFilter(themeColor)
                titleBar.leftIcon.setColorFilter(Color.TRANSPARENT)
                // When logged in, jxMe is tinted transparent in both states; otherwise it takes
                // the contrasting colour of the current style.
                if (AccountManager.getInstance().isLogin) {
                    jxMe.setColorFilter(Color.TRANSPARENT)
                } else {
                    jxMe.setColorFilter(Color.BLACK)
                }
                titleBar.searchText.setTextColor(ContextCompat.getColor(titleBar.context, R.color.color_b7_99))
                vTabBg.setBackgroundColor(Color.WHITE)
                titleBar.searchBar.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_black6)
            } else if (oldOffset >= 0.5 && offset < 0.5) {
                StatusBarUtils.setLightStatusBar(activity)
                val titleBar = titleBar
                TitleBarHelper.applyAlpha(titleBar, Color.TRANSPARENT)
                titleBar.searchIcon.setColorFilter(Color.WHITE)
                titleBar.leftIcon.setColorFilter(Color.WHITE)
                titleBar.moreIcon.setColorFilter(Color.WHITE)
                titleBar.searchText.setTextColor(Color.WHITE)
                if (AccountManager.getInstance().isLogin) {
                    jxMe.setColorFilter(Color.TRANSPARENT)
                } else {
                    jxMe.setColorFilter(Color.WHITE)
                }
                vTabBg.setBackgroundResource(R.drawable.bg_home_white_tab_bar)
                titleBar.searchBar.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_white40)
            }
            oldOffset = offset
        }
        // Stored for showFloatAd, which hooks its slide animation here, and for refreshEvent,
        // which expands the header.
        appBarLayout = appbar
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_jxxw
    }

    /**
     * Records the forced position so the floating ad is tied to this tab.
     */
    override fun forceViewPagerItem(position: Int) {
        super.forceViewPagerItem(position)
        pageIndex = position
    }

    override fun createTabFragments(navType: Int) {
        super.createTabFragments(navType)
        titleBar.bottomLine.visibility = View.GONE
    }

    override fun getContentIndicator(): MagicIndicator? {
        return indicator
    }

    /**
     * Stops the refresh spinner first, fills every header section, then shows the channel area and
     * sets the empty layout to error type 4.
     */
    override fun handleHomeResult(homeMergeData: MainNewsFragmentPresenter.HomeMergeData) {
        refreshLayout.finishRefresh()
        updateHeadBanner(homeMergeData.headBanner)
        showTopNews(homeMergeData.topNewsList)
        updateServiceList(homeMergeData.serviceList)
        updateCommonServices(homeMergeData.commonServices)
        updateBottomBanner(homeMergeData.bottomBanner)
        val rootView = rootView
        ViewUtils.show(rootView.findViewById(R.id.rlChannelContainer))
        emptyLayout.setErrorType(4)
    }

    /**
     * Titles come from the base class's titles list; getIndicator returns null, so only the title
     * colour marks the selected tab, white in night theme and themeColor otherwise. A click jumps
     * to the page without smooth scrolling.
     */
    override fun createNavigatorAdapter(): CommonNavigatorAdapter? {
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = Main2ChannelTitleView(context)
                titleView.setTextSize(16f)
                titleView.setNormalColor(Color.BLACK)
                titleView.setSelectedColor(if (AppThemeInstance.getInstance().isNightTheme) Color.WHITE else themeColor)
                titleView.setText(titles[index])
                titleView.setNeedBold(true)
                titleView.setOnClickListener {
                    viewPager.setCurrentItem(index, false)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
    }

    /**
     * Clears the old children first so that reruns don't duplicate headlines; a null result leaves
     * the flipper empty without changing the ll_top_news visibility, while an empty list hides it.
     */
    private fun showTopNews(result: NewsContentResult?) {
        topFlipper.removeAllViews()
        if (result == null) {
            return
        }
        if (result.list == null || result.list.isEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.ll_top_news).visibility = View.GONE
            return
        }
        // Setting this listener replaces the one from an earlier call. Flipping is driven by hand:
        // when each entry animation ends, automatic flipping is stopped, any pending flip is
        // cancelled and the newly shown title starts its marquee.
        topFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                topFlipper.stopFlipping()
                topFlipper.removeCallbacks(flipRunnable)
                val dChild = topFlipper.getChildAt(topFlipper.displayedChild)
                if (dChild != null) {
                    val titleView = dChild.findViewById<Marquee2TextView>(R.id.tv_title)
                    titleView?.startScroll()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        rootView.findViewById<LinearLayout>(R.id.ll_top_news).visibility = View.VISIBLE
        // Each headline gets its own inflated item; a tap opens that news item and records the
        // click with its id, title, channel and url.
        for (i in 0 until result.list.size) {
            val rootView = View.inflate(context, R.layout.item_flash_jxxw, null)
            val titleView = rootView.findViewById<Marquee2TextView>(R.id.tv_title)
            titleView.maxLines = 1 // 最大行数为1
            titleView.text = result.list[i].getTitle(true)
            titleView.setScrollMode(101)
            titleView.setOnMarqueeListener(MarqueeListener(result, this, titleView))
            rootView.setOnClickListener {
                val item = result.list[i]
                NavigationHelper.openNews(context, item)
                NewsStatisticsTracker.getInstance()
                    .trackNewsClick(
                        item.getId(), item.getTitle(),
                        item.getChannelId(), item.getChannelName(),
                        item.getUrl()
                    )
            }
            topFlipper.addView(rootView)
            // Only the first title starts at once; the others start from the in-animation listener
            // when they are shown.
            if (i == 0) {
                titleView.startScroll()
            }
        }
    }

    /**
     * Shows the floating ad only on the tab recorded in pageIndex and hides it on every other tab.
     */
    override fun onTabSelected(index: Int) {
        super.onTabSelected(index)
        if (floatPopData != null && floatAdView != null) {
            if (floatAdView != null) {
                floatAdView!!.visibility = if (index == pageIndex) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Sets contentType 1 on the channel before the base class builds its fragment; a null channel
     * is passed through unchanged.
     */
    override fun createFragment(channel: ChannelBean?): Fragment {
        channel?.contentType = 1
        return super.createFragment(channel)
    }

    /**
     * Drives the ticker cycle. With more than one headline, flipRunnable is posted 1500 ms after a
     * title finishes or skips its scroll; showNext then fires the in-animation, which starts the
     * next title. With exactly one headline, a finished scroll switches the title to mode 100 and
     * restarts it, while a skipped scroll does nothing.
     */
    class MarqueeListener(
        private val result: NewsContentResult,
        private val fragment: MainJXXWFragment,
        private val titleView: Marquee2TextView
    ) : Marquee2TextView.OnMarqueeListener {
        override fun onScrollFinished() {
            if (result.list.size > 1) {
                fragment.topFlipper.postDelayed(fragment.flipRunnable, 1500L)
            } else if (result.list.size == 1) {
                titleView.setScrollMode(100)
                titleView.startScroll()
            }
        }

        override fun onScrollSkipped() {
            if (result.list.size > 1) {
                fragment.topFlipper.postDelayed(fragment.flipRunnable, 1500L)
            }
        }
    }

    /**
     * Hides the grid when there is no data; otherwise it builds a new ChannelHeaderAdapter on
     * every call, with header type 20003.
     */
    fun updateServiceList(result: ChannelListResult?) {
        if (result == null || result.list == null || result.list.isEmpty()) {
            rvService.visibility = View.GONE
            return
        }
        rvService.visibility = View.VISIBLE
        val adapter = ChannelHeaderAdapter()
        adapter.setData(ChannelHeaderData(20003, result.list))
        rvService.adapter = adapter
    }

    /**
     * Keeps the grid visible in every case. Each service is wrapped in a NewsItemBean, the list is
     * capped at 9, and a "more" entry with content type 102 is appended, so the 5-column grid has
     * at most 10 cells: 12 services give 9 plus more, and no services give only more.
     */
    fun updateCommonServices(result: ServiceBeanResult?) {
        var models: MutableList<NewsItemBean> = ArrayList()
        rvCommonService.visibility = View.VISIBLE
        rvCommonService.layoutManager = GridLayoutManager(context, 5)
        if (result != null && result.list != null && result.list.size > 0) {
            for (serviceBean in result.list) {
                val item = NewsItemBean()
                item.serviceBean = serviceBean
                models.add(item)
            }
            if (models.size > 9) {
                models = models.subList(0, 9)
            }
        }
        models.add(
            NewsItemBean(
                "more",
                102
            )
        )
        val adapter = ServiceAdapter(models)
        // The content type 102 entry opens the all-services mini program page; any other entry
        // opens its service only if a service bean is attached.
        adapter.setOnItemClickListener { _, _, position ->
            val newsItemBean = adapter.getItem(position)
            if (newsItemBean != null) {
                if (newsItemBean.getContentType() == 102) {
                    NavigationHelper.openMiniProgram(
                        context,
                        "MediaConvergenceXinhua-ykb#/pages/gyAllServices/gyAllServices?showStatusBar=0&hideTopView=1&from=home"
                    )
                } else {
                    if (newsItemBean.getServiceBean() != null) {
                        NavigationHelper.openService(context, newsItemBean.getServiceBean())
                    }
                }
            }
        }
        rvCommonService.adapter = adapter
    }

    /**
     * A null result leaves the current bottom banner untouched; unlike the head banner, its
     * visibility is never changed here.
     */
    fun updateBottomBanner(result: NewsContentResult?) {
        if (result == null) {
            return
        } else {
            bottomBanner.setData(context, result.list, 102)
        }
    }

    /**
     * The data is always handed to the carousel, which is then hidden when the list is null or
     * empty and shown otherwise.
     */
    fun updateHeadBanner(result: NewsContentResult?) {
        if (result == null) {
            return
        } else {
            headBanner.setData(context, result.list, 101)
            if (result.list == null || result.list.isEmpty()) {
                ViewUtils.hide(headBanner)
            } else {
                ViewUtils.show(headBanner)
            }
        }
    }

    /**
     * Creates the presenter on first use; the response comes back through handleHomeResult.
     */
    private fun loadData() {
        if (presenter == null) {
            presenter = MainNewsFragmentPresenter(context, this)
        }
        presenter.requestJXXWHomeData(
            "jiaxiu_home_top_channel",
            "jiaxiu_home_top_channel",
            "jiaxiu_home_channel_center",
            "jiaxiu_home_banner"
        )
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered. When the
     * event has no bean, it falls back to the first float data of the first channel, if any
     * channel exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleFloatNews(event: FloatEvent) {
        floatPopData = event.bean
        if (floatPopData == null && channels.size > 0) {
            val pdbs = PopDataManager.getInstance().getFloatDataList(channels[0].id)
            floatPopData = if (pdbs != null && pdbs.isNotEmpty()) pdbs[0] else null
        }
        if (floatPopData != null) {
            showFloatAd(floatPopData!!)
        }
    }

    /**
     * Places the ad at the bottom end of the container, 100dp above the bottom, after removing any
     * earlier cl_advert so that only one is shown. The close button hides the ad and removes its
     * touch listener.
     */
    private fun showFloatAd(bean: PopDataBean) {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_news_advert, null)
        floatAdView = rootView.findViewById(R.id.cl_advert)
        val imageView = rootView.findViewById<ImageView>(R.id.iv_news)
        ImageLoader.load(0, context, imageView, bean.floatUrl)

        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        params.bottomMargin = SizeUtils.dp2px(100f)
        val rootChild = rlRootView.findViewById<View>(R.id.cl_advert)
        if (rootChild != null) {
            rlRootView.removeView(rootChild)
        }
        rlRootView.addView(rootView, params)
        rlRootView.findViewById<View>(R.id.iv_news_close).setOnClickListener {
            if (floatAdView != null) {
                floatAdView!!.visibility = View.GONE
            }
            if (floatAdView != null) {
                floatAdView!!.setOnTouchListener(null)
            }
        }

        // While the slide animation is marked running, a tap resumes it and clears the flag;
        // otherwise the tap opens the pop data target.
        ClickUtils.click(floatAdView) {
            if (isAdAnimating) {
                if (floatAdAnimator != null) {
                    floatAdAnimator!!.resume()
                }
                isAdAnimating = false
            } else {
                NavigationHelper.openPopData(context, bean)
            }
        }
        floatAdOffsetListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        // On any non-zero offset while the ad is visible and idle, the ad slides right by half its
        // width and back again. REVERSE with repeatCount 1 makes two 500 ms legs, so a 200px-wide
        // ad goes 0 to 100 to 0 over 1000 ms.
        floatAdOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isAdAnimating && Math.abs(verticalOffset) > 0 && floatAdView!!.visibility == View.VISIBLE) {
                val animatorValues = PropertyValuesHolder
                    .ofFloat(
                        "translationX", 0f,
                        ((floatAdView!!.right - floatAdView!!.left) / 2).toFloat()
                    )
                floatAdAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    floatAdView,
                    animatorValues
                ).setDuration(500L)

                val animation = floatAdAnimator!!

                animation.repeatMode = ValueAnimator.REVERSE
                animation.repeatCount = 1
                animation.interpolator = AccelerateDecelerateInterpolator()
                animation.start()
                animation.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the flag at the end lets the next scroll start a new slide.
                        isAdAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                isAdAnimating = true
            }
        }
        appBarLayout.addOnOffsetChangedListener(floatAdOffsetListener)
    }

    /**
     * Reloads only when the event reports an edit; the result arrives in
     * handleUserFrequentServiceResult, which rebuilds the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleServiceEditor(event: JxxwServiceEditorEvent) {
        if (event.editor) {
            presenter.requestJXXWUserFrequentService()
        }
    }

    override fun handleUserFrequentServiceResult(serviceList: ServiceBeanResult) {
        updateCommonServices(serviceList)
    }

    /**
     * Removes logo items from the top nav and inserts a weather item at the front; when navList is
     * null, a new list is created and stored back into the theme so the title bar reads it.
     */
    override fun setupTopNav() {
        val titleBar = titleBar
        val navList = appTheme.footList[footIndex].topNav.navList
        navList?.removeAll { item -> item != null && item.toolType == "logo" }
        val weatherItem = NavListBean("weather")
        weatherItem.icon = "ignore"
        (navList ?: ArrayList<NavListBean>().also { appTheme.footList[footIndex].topNav.navList = it }).add(0, weatherItem)
        titleBar.setTopNav(
            appTheme,
            footIndex
        ) { view: View, navListBean: NavListBean? ->
            onTopNavItemClick(view, navListBean)
        }
        Glide.with(titleBar.context).asBitmap().load(R.mipmap.main_icon_search_white)
            .into(titleBar.searchIcon)
        // The only assignment of jxMe; it gets the expanded-state tint here, transparent when
        // logged in and white otherwise.
        jxMe = titleBar.jxMeIcon
        if (AccountManager.getInstance().isLogin) {
            jxMe.setColorFilter(Color.TRANSPARENT)
        } else {
            jxMe.setColorFilter(Color.WHITE)
        }
        titleBar.leftIcon.setColorFilter(Color.WHITE)
        titleBar.moreIcon.setColorFilter(Color.WHITE)
        titleBar.searchText.setTextColor(Color.WHITE)
        titleBar.searchText.text = titleBar.context.getString(R.string.input_key_search_jx)
        titleBar.searchBar.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_white40)
        val moreLayout = titleBar.moreLayout
        moreLayout.visibility = View.VISIBLE
        titleBar.moreIcon.visibility = View.VISIBLE
        titleBar.moreIcon.setImageDrawable(
            ContextCompat.getDrawable(
                moreLayout.context,
                R.drawable.ic_tool_more_jxxw
            )
        )
        // Rotates the more icon 45 degrees and shows the popup below it; the popup is created once
        // and reused, and its dismiss listener rotates the icon back.
        moreLayout.setOnClickListener {
            titleBar.moreIcon.animate().rotation(45f)
            if (morePopup == null) {
                morePopup = MoreMenuPopup(moreLayout.context)
                morePopup!!.setFocusable(true)
                morePopup!!.setBackgroundColor(
                    ContextCompat.getColor(
                        morePopup!!.context,
                        R.color.trans
                    )
                )
                // 弹窗关闭时把更多图标转回原位
                morePopup!!.setOnDismissListener {
                    titleBar.moreIcon.animate().rotation(0f)
                }
            }
            morePopup?.showAsDropDown(titleBar.moreIcon)
        }
    }

    /**
     * Error type 4 is set at setup, and tapping the empty layout repeats the header request.
     */
    override fun setupEmptyLayout() {
        emptyLayout.setErrorType(4)
        emptyLayout.setOnLayoutClickListener { v: View? ->
            loadData()
        }
    }

    /**
     * Retints jxMe after a login change, using the expanded-state colours.
     */
    override fun onLoginChangedEvent(event: LoginSuccessEvent?) {
        super.onLoginChangedEvent(event)
        if (AccountManager.getInstance().isLogin) {
            jxMe.setColorFilter(Color.TRANSPARENT)
        } else {
            jxMe.setColorFilter(Color.WHITE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        // Acts only when this fragment is ready and visible to the user, and, if it has a parent,
        // when the parent is visible as well. It then expands the header and starts an automatic
        // refresh 20 ms later, which runs the refresh listener and so loadData.
        if (isReady && this.isVisible() && this.userVisibleHint) {
            val parent = parentFragment
            if (parent != null) {
                if (parent.userVisibleHint) {
                    appBarLayout.setExpanded(true)
                    refreshLayout.postDelayed({
                        refreshLayout.autoRefresh()
                    }, 20)
                }
            } else {
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({
                    refreshLayout.autoRefresh()
                }, 20)
            }
        }
    }
}
