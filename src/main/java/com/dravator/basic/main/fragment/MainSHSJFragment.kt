/*
 * Builds a home screen whose collapsing header holds a carousel, a list of header modules and a
 * channel tab bar above the channel pages that the parent class hosts. Home data is requested
 * through the presenter on first load, on an empty-layout click and on pull-to-refresh, and
 * handleHomeResult spreads the merged result over the carousel, the header list and the channel
 * bar. A listener on the app bar fades the header background and switches the title bar between
 * white and tinted styling as the header crosses half of its collapse range. A sticky FloatEvent
 * places a floating advert in the root layout; scrolling slides it halfway out, where its animator
 * pauses until a tap lets it run back. ivScan is created in setupTopNav and recolored by the app
 * bar listener, so setupTopNav must run before the header first crosses its midpoint.
 */
package com.dravator.basic.main.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.widget.SmartRefreshHeaderView
import com.dravator.basic.core.base.BaseNewsListFragment
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.config.FootListBean
import com.dravator.basic.dao.model.response.config.NavListBean
import com.dravator.basic.dao.model.response.news.ChannelHeaderData
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.Main2ChannelTitleView
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration
import app.config.AssetImageLoader
import config.PopDataManager
import app.news.adapter.NewsStyleConfig
import app.util.NavigationHelper
import app.util.QrScanDispatcher
import util.setOnSingleClickListener
import image.ImageLoader
import app.util.StatusBarUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import views.ViewUtils
import kotlin.math.abs

@Route(path = "/main/MainSHSJFragment")
class MainSHSJFragment : MainFragment() {
    /**
     * Pull-to-refresh container; its listener reloads the header data and the current page, and
     * refreshEvent triggers it through autoRefresh.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Returned from getContentIndicator so the parent class can drive the channel tabs with it.
     */
    lateinit var indicator: MagicIndicator
    lateinit var banner: CommonCarouselView<NewsItemBean>
    lateinit var appBarLayout: AppBarLayout
    lateinit var ivScan: ImageView
    /**
     * Holds the header modules under the keys 20019 (carousel list) and 20026 (headline list); it
     * is nullable, so every call on it is skipped while it is null.
     */
    var headerListAdapter: NewsStyleConfig? = null
    lateinit var rvBelowCarousel: RecyclerView
    lateinit var rlRootView: RelativeLayout
    private lateinit var clAdvert: View
    /**
     * Assigned only when a slide starts; the advert click reads it only while advertAnimating is
     * true, and that flag is set right after the assignment.
     */
    private lateinit var animator: ObjectAnimator
    private lateinit var ivAddChannel: ImageView
    /**
     * This is true from the start of a slide until the parked advert is tapped.
     */
    private var advertAnimating = false
    /**
     * Read once when the fragment is constructed, so a theme change afterwards does not reach the
     * selected title color.
     */
    private val themeColor = AppThemeInstance.getInstance().getThemeColor()
    /**
     * Set only by handleFloatNews, which calls showFloatAdvert whenever it is non-null, so
     * onTabSelected can treat non-null as proof that clAdvert is initialized.
     */
    private var floatBean: PopDataBean? = null
    /**
     * Kept so the next showFloatAdvert can detach the previous listener, which leaves at most one
     * advert listener on the app bar.
     */
    private var advertOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_shsj
    }

    override fun getContentIndicator(): MagicIndicator {
        return indicator
    }

    /**
     * Every channel page is created with contentType 1; a null bean is passed to the parent
     * unchanged.
     */
    override fun createFragment(bean: ChannelBean?): Fragment {
        bean?.contentType = 1
        return super.createFragment(bean)
    }

    /**
     * Called from initFootData, the empty-layout click and pull-to-refresh; the presenter is
     * created on the first call and reused afterwards.
     */
    private fun loadData() {
        if (presenter == null) {
            presenter = MainNewsFragmentPresenter(context, this)
        }
        presenter?.requestHomeData(
            "lbfw", "sjsyfwpd",
            "lbfw"
        )
    }

    override fun updateTitleBar(index: Int) {
        super.updateTitleBar(index)
        // Runs after the parent's update, so the extra view is hidden again for every index.
        titleBar.extraView.visibility = View.GONE
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        val v = rootView
        val ivBg = v.findViewById<ImageView>(R.id.iv_bg)
        val v_tab_bg = v.findViewById<View>(R.id.v_tab_bg)

        if (AppThemeInstance.getInstance().isWhiteTheme) {
            v_tab_bg.background = ContextCompat.getDrawable(v.context, R.drawable.bg_home_white_tab_bar)
        }
        rlRootView = v.findViewById(R.id.rl_container)
        refreshLayout = v.findViewById(R.id.refreshLayout)
        banner = v.findViewById(R.id.head_carousel)
        rvBelowCarousel = v.findViewById(R.id.rv_below_carousel)
        indicator = v.findViewById(R.id.indicator)
        ivAddChannel = v.findViewById(R.id.iv_add)
        AssetImageLoader.load(v.findViewById(R.id.iv_bg), "icon_sj_home_head_bg.png")
        val appbarLayout = v.findViewById<AppBarLayout>(R.id.appbar_layout)
        // Captured by the listener below, so both values persist from one offset callback to the
        // next.
        var totalScrollRange = 0
        var lastOffset = 0f
        appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (totalScrollRange != appBarLayout.totalScrollRange) {
                totalScrollRange = appBarLayout.totalScrollRange
            }
            // For example, with a range of 400 and verticalOffset -100 the offset is 0.25 and both
            // backgrounds get alpha 0.75; at -200 the offset reaches 0.5 and the tinted styling
            // applies.
            val offset = abs(verticalOffset * 1.0f) / totalScrollRange
            ivBg.alpha = 1 - offset
            v_tab_bg.alpha = 1 - offset
            // Switch the title bar colors once the header crosses half of its collapse range
            if (lastOffset < 0.5 && offset >= 0.5) {

                // Comparing against lastOffset makes each styling branch run once per crossing
                // rather than on every scroll frame.
                StatusBarUtils.setDarkMode(titleBar.statusBarView)
                titleBar.leftIcon
                    .setColorFilter(Color.parseColor("#D43602"))
                titleBar.rightIcon
                    .setColorFilter(Color.parseColor("#D43602"))
                titleBar.searchBar
                    .setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner30)
                titleBar.searchIcon
                    .setColorFilter(
                        ContextCompat.getColor(
                            titleBar.context,
                            R.color.color_b7_99
                        )
                    )
                ivScan.setColorFilter(
                    ContextCompat.getColor(
                        titleBar.context,
                        R.color.color_b7_99
                    )
                )
                titleBar.searchText
                    .setTextColor(
                        ContextCompat.getColor(
                            titleBar.context,
                            R.color.color_b7_99
                        )
                    )

            } else if (lastOffset >= 0.5 && offset < 0.5) {

                // Restores the same white styling that setupTopNav applies at the start.
                StatusBarUtils.setLightMode(titleBar.statusBarView)
                titleBar.leftIcon.setColorFilter(Color.WHITE)
                titleBar.rightIcon
                    .setColorFilter(Color.WHITE)
                titleBar.searchBar
                    .setBackgroundResource(R.drawable.shape_nav_top_search_bg_white)
                titleBar.searchIcon
                    .setColorFilter(Color.WHITE)
                ivScan.setColorFilter(Color.WHITE)
                titleBar.searchText.setTextColor(Color.WHITE)
            }
            // Must come after both checks, or a crossing would be compared against the current
            // offset and never detected.
            lastOffset = offset
        }

        // showFloatAdvert and refreshEvent use this field, so they depend on bindViews having run
        // first.
        appBarLayout = appbarLayout
        headerListAdapter = NewsStyleConfig(context)
        rvBelowCarousel.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = headerListAdapter
            // Adds a transparent 10dp gap between the header modules, also after the last one.
            addItemDecoration(
                HorizontalDividerItemDecoration
                    .Builder(context)
                    .sizeResId(R.dimen.dimen10)
                    .colorResId(R.color.trans)
                    .showLastDivider().build()
            )
        }
        val smartRefreshHeaderView = SmartRefreshHeaderView(context)
        smartRefreshHeaderView.setStatusTextColor(Color.WHITE)
        smartRefreshHeaderView.setProgressColor(Color.WHITE)
        refreshLayout.setRefreshHeader(smartRefreshHeaderView)
        // Reloads the header data and also refreshes the visible page when it is a news list; the
        // index check guards an empty or shorter fragment list.
        refreshLayout.setOnRefreshListener {

            loadData()
            val currentItem = viewPager.getCurrentItem()
            if (currentItem in fragments.indices) {
                val fragment = fragments[currentItem]
                if (fragment is BaseNewsListFragment) {
                    (fragment as BaseNewsListFragment).refresh()
                }
            }
        }
        // Routes through the shared top-nav handler with an "addChannel" bean instead of opening a
        // screen directly.
        ivAddChannel.setOnClickListener {
            onTopNavItemClick(
                it, NavListBean("addChannel")
            )
        }
    }

    override fun initFootData() {
        super.initFootData()
        // Sets error type 2 before the request; handleHomeResult and setupEmptyLayout later set
        // type 4.
        emptyLayout.setErrorType(2)
        loadData()
    }

    private fun loadBanner(newsContentResult: NewsContentResult?) {
        // A null result leaves the carousel showing its previous items.
        if (newsContentResult != null) {
            banner.setData(
                context,
                newsContentResult.getList(),
                100
            )
        }
    }

    private fun showFloatAdvert(popDataBean: PopDataBean) {
        // The layout is inflated without a parent and then attached below with wrap-content
        // params, aligned bottom-end with a 100dp bottom margin.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_news_advert, null)
        clAdvert = v.findViewById(R.id.cl_advert)
        val news = v.findViewById<ImageView>(R.id.iv_news)
        ImageLoader.load(0, context, news, popDataBean.floatUrl)
        val params = RelativeLayout.LayoutParams(-2, -2)
        params.addRule(
            RelativeLayout.ALIGN_PARENT_BOTTOM,
            RelativeLayout.TRUE
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        params.bottomMargin = SizeUtils.dp2px(100f)
        // The new view is not attached yet, so this lookup can only find an advert added by an
        // earlier call.
        val existCLAdvert = rlRootView.findViewById<View>(R.id.cl_advert)
        if (existCLAdvert != null) {
            rlRootView.removeView(existCLAdvert)
        }
        rlRootView.addView(v, params)
        // Looked up after the add; the earlier advert has already been removed, so this finds the
        // new close button.
        val ivClose = rlRootView.findViewById<View>(R.id.iv_news_close)
        ivClose.setOnClickListener {
            clAdvert.setVisibility(View.GONE)
            clAdvert.setOnTouchListener(null)
        }
        // A tap on the parked advert resumes the animation so it slides back, a tap while it rests
        // opens the pop data, and a tap mid-slide does nothing.
        clAdvert.setOnSingleClickListener {
            if (advertAnimating) {
                if (animator.isPaused) {
                    animator.resume()
                    advertAnimating = false
                }
            } else {
                NavigationHelper.openPopData(context, popDataBean)
            }
        }

        // Slide the advert half out to the side while the list scrolls
        advertOffsetListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        advertOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (advertAnimating) return@OnOffsetChangedListener
            // Any non-zero offset starts a slide, and the advertAnimating check above stops a new
            // one from starting until the parked advert is tapped.
            if (abs(verticalOffset) > 0) {
                if (clAdvert.getVisibility() == View.VISIBLE) {
                    val right = clAdvert.getRight()
                    val left = clAdvert.getLeft()
                    // For an advert 120px wide the slide goes from translationX 0 to 60.
                    val toRight =
                        PropertyValuesHolder.ofFloat(
                            "translationX",
                            0f,
                            ((right - left) / 2).toFloat()
                        )
                    animator = ObjectAnimator.ofPropertyValuesHolder(
                        clAdvert, toRight
                    )
                        .setDuration((500).toLong())
                    // REVERSE with one repeat gives an outbound run and a return run of 500 ms
                    // each; the listener pauses at the repeat, so the return plays only after the
                    // resume in the click handler.
                    animator.repeatMode = ValueAnimator.REVERSE
                    animator.repeatCount = 1

                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.start()
                    // Added after start, but the first repeat comes 500 ms later, so the pause is
                    // still caught.
                    animator.addListener(FloatAdvertAnimatorListener())
                    advertAnimating = true
                }
            }
        }
        appBarLayout.addOnOffsetChangedListener(advertOffsetListener)
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered when it does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleFloatNews(event: FloatEvent) {
        floatBean = event.bean
        // With no advert in the event, the first float item stored for the first channel is used;
        // if there is none, no advert is shown.
        if (floatBean == null && channels.size > 0) {
            val beans = PopDataManager
                .getInstance()
                .getFloatDataList(channels[0].id)
            floatBean = if (beans != null && beans.isNotEmpty()) {

                beans[0]
            } else null
        }
        floatBean?.let{
            showFloatAdvert(it)
        }
    }

    override fun handleHomeResult(homeMergeData: MainNewsFragmentPresenter.HomeMergeData) {
        // Ends the pull-to-refresh spinner before the views are filled, whatever the result holds.
        refreshLayout.finishRefresh()
        loadBanner(homeMergeData.getBannerResult())
        showChannelHeader(homeMergeData.getHeadlineList())
        // A null carousel module leaves header 20019 and the list's visibility as they were.
        val headerListModule = homeMergeData.getCarouselList()
        if (headerListModule != null) {
            // A carousel list with items sets header 20019; an empty list removes it and hides the
            // header list once the adapter has no items left.
            if (headerListModule.list != null && headerListModule.list.isNotEmpty()) {
                rvBelowCarousel.visibility = View.VISIBLE

                val lunboData = ChannelHeaderData(
                    20019,
                    headerListModule.list
                )
                headerListAdapter?.setHeaderData(lunboData)
            } else {

                headerListAdapter?.removeHeader(20019)
                headerListAdapter?.let {
                    if (it.getItemCount() == 0) rvBelowCarousel.visibility = View.GONE
                }
            }
        }
        val layoutChannelBar = rootView.findViewById<View>(R.id.rlChannelContainer)
        // The channel bar is shown only here, after the first home result arrives.
        ViewUtils.show(layoutChannelBar)
        emptyLayout.setErrorType(4)
    }

    override fun onTabSelected(index: Int) {
        super.onTabSelected(index)
        // The advert is shown only on the first tab.
        if (floatBean != null) clAdvert.setVisibility(if (index == 0) View.VISIBLE else View.GONE)
    }

    override fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            /**
             * No indicator line is drawn under the titles.
             */
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = Main2ChannelTitleView(context)
                titleView.setTextSize(16f)
                titleView.setNormalColor(Color.BLACK)
                titleView.setSelectedColor(if (AppThemeInstance.getInstance().isNightTheme) Color.WHITE else themeColor)
                titleView.setText(titles[index])
                titleView.setNeedBold(true)
                // Jumps to the page without a smooth scroll.
                titleView.setOnClickListener { viewPager.setCurrentItem(index, false) }
                return titleView
            }
        }
    }

    /**
     * Unlike the carousel branch in handleHomeResult, an empty list removes header 20026 but never
     * hides the header list.
     */
    fun showChannelHeader(headerListModule: ChannelListResult?) {
        if (headerListModule == null) {
            return
        }

        if (headerListModule.getList() != null && !headerListModule.getList()
                .isEmpty()
        ) {
            rvBelowCarousel.visibility = View.VISIBLE

            val lunboData = ChannelHeaderData(
                20026,
                headerListModule.getList()
            )
            headerListAdapter?.setHeaderData(lunboData)
        } else {

            headerListAdapter?.removeHeader(20026)
        }
    }

    override fun setupTopNav() {
        // Throws if footIndex is outside footList.
        val footBean: FootListBean = appTheme.footList[footIndex]
        val navList: MutableList<NavListBean>? = footBean.topNav.navList
        if (navList != null) {
            val it = navList.iterator()
            while (it.hasNext()) {
                val navBean = it.next()
                // Only search and logo entries survive, and null entries are kept. The list is
                // filtered in place through the iterator, so setTopNav, which reads the same
                // theme, sees the result.
                if (navBean != null && "search" != navBean.toolType && "logo" != navBean.toolType) {
                    it.remove()
                }
            }
        }

        // The weather entry is appended after filtering; when the theme has no nav list, a new
        // list is created and stored on the theme so setTopNav sees it.
        val weatherNav = NavListBean("weather")
        weatherNav.icon = "ignore"

        val navItems = navList ?: ArrayList<NavListBean>().also { footBean.topNav.navList = it }
        navItems.add(weatherNav)

        titleBar.setTopNav(
            appTheme,
            footIndex
        ) { view, navListBean ->
            onTopNavItemClick(view, navListBean)
        }
        titleBar.leftIcon.setColorFilter(Color.WHITE)
        titleBar.rightIcon.setColorFilter(Color.WHITE)
        titleBar.searchBar.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white)
        titleBar.searchIcon.setImageResource(R.mipmap.main_icon_search_white)
        titleBar.searchText.text = titleBar.context.getString(R.string.input_key_search)
        titleBar.searchText.setTextColor(Color.WHITE)
        titleBar.searchIcon.setColorFilter(Color.WHITE)
        // A new scan button is created and added to the search bar on each call.
        ivScan = ImageView(titleBar.context)
        ivScan.setColorFilter(Color.WHITE)
        ivScan.setOnClickListener { QrScanDispatcher.helper.startScan(this) }
        AssetImageLoader.load(ivScan, "icon_home_scan.png")
        ivScan.contentDescription = "扫一扫"

        // A 24dp square with 4dp padding on every side leaves a 16dp area for the icon, with 8dp
        // of space after it.
        val childParams = LinearLayout.LayoutParams(-2, -2)
        childParams.marginEnd = SizeUtils.dp2px(8f)
        childParams.width = SizeUtils.dp2px(24f)
        childParams.height = SizeUtils.dp2px(24f)
        ivScan.setPadding(
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(4f)
        )
        titleBar.searchBar.addView(ivScan, childParams)
    }

    override fun setupEmptyLayout() {
        emptyLayout.setErrorType(4)
        // Tapping the empty layout retries the request.
        emptyLayout.setOnLayoutClickListener { loadData() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        // Acts only when the fragment is ready, visible and marked visible to the user.
        if (!isReady || !isVisible || !userVisibleHint) {
            return
        }
        val parentFragment = parentFragment
        // A parent that is not visible to the user blocks the refresh; without a parent, the
        // refresh goes ahead.
        if (parentFragment != null && parentFragment.userVisibleHint) {
            appBarLayout.setExpanded(true)
            // The header is expanded first and the auto refresh is posted 20 ms later; it fires
            // the refresh listener set in bindViews.
            refreshLayout.postDelayed({ refreshLayout.autoRefresh() }, 20)
        } else if (parentFragment == null) {
            appBarLayout.setExpanded(true)
            refreshLayout.postDelayed({ refreshLayout.autoRefresh() }, 20)
        }
    }

    // Holds the advert half off-screen until it is tapped
    private class FloatAdvertAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {
            // Pausing at the first repeat leaves the advert at the end of its outbound slide.
            animation.pause()
        }
    }
}
