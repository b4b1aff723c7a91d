/*
 * Builds a home-screen variant on MainWhiteFragment that tints the title bar with the theme color
 * as the header scrolls and keeps title-bar icons white. It also shows a floating advert at the
 * bottom end of the root layout. The advert data comes from a sticky FloatEvent, or else from the
 * first float entry of the first channel, and it is shown only while the tab recorded in
 * selectedIndex is current. The top nav drops "logo" tools, puts a weather item first, and wires a
 * more icon that turns 45 degrees while a reused MoreToolPopup is open. EventBus handlers reload
 * frequent services and reset the header alpha.
 */
package com.dravator.basic.main.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.events.JxxwServiceEditorEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.config.NavListBean
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.CustomTitleBar
import com.dravator.basic.main.widget.Main2ChannelTitleView

import config.PopDataManager
import image.ImageLoader
import app.popup.MoreToolPopup
import app.util.ClickUtils
import app.util.NavigationHelper
import app.util.StatusBarUtils

import kotlin.math.floor

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/MainJXXW2Fragment")
class MainJXXW2Fragment : MainWhiteFragment(){

    /**
     * A getter, so every access reads the base class's current rootLayout; adverts are added to
     * and removed from that layout.
     */
    private val rlRootView: RelativeLayout get() = rootLayout

    //标题栏主色
    private val themeColor=AppThemeInstance.getInstance().getThemeColor()

    /**
     * Created on the first more click and reused for later clicks; it is never rebuilt.
     */
    private var popupWindow:MoreToolPopup?=null

    /**
     * Set only by forceViewPagerItem; onTabSelected shows the advert only on this index.
     */
    private var selectedIndex=0

    //浮框所在的View
    private var advertView:View?=null

    //广告动画是否暂停了
    private var animationPaused=false;

    //当前的浮框广告数据
    private var floatBean:PopDataBean?=null

    //浮框广告对应的Animator
    private var floatAnimator: ObjectAnimator?=null

    /**
     * Turns the more icon to 45 degrees before showing the popup anchored on it;
     * RotateResetDismissListener turns it back to 0 when the popup closes.
     */
    private fun onMoreClick(titleBar: CustomTitleBar, rootLayout:View,view: View) {
        val moreIcon=titleBar.moreIcon
        moreIcon.animate().rotation(45f)
        if (popupWindow==null){
            val popupWindow=MoreToolPopup(rootLayout.context)
            popupWindow.setBackPressEnable(true)
            popupWindow.setBackgroundColor(ContextCompat.getColor(popupWindow.context,R.color.trans));
            popupWindow.setOnDismissListener(RotateResetDismissListener(titleBar))
            this.popupWindow=popupWindow
        }

        popupWindow?.showPopupWindow(moreIcon)

    }

    /**
     * 展示广告浮框
     * @param bean 具体数据
     */
    private fun showAdvert(bean: PopDataBean) {
        // Inflated with a null parent, so the params built below decide placement instead of the
        // XML root's.
        val advert=LayoutInflater.from(context).inflate(R.layout.layout_news_advert,null)
        advertView=advert.findViewById(R.id.cl_advert)

        val ivAdvert=advert.findViewById<ImageView>(R.id.iv_news)
        ImageLoader.load(0,context,ivAdvert,bean.floatUrl)

        val params=RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        //距离底部的margin
        params.bottomMargin= SizeUtils.dp2px(100f)

        // Any advert added by an earlier event is removed first, so repeated events do not stack
        // adverts.
        val oldView=rlRootView.findViewById<View>(R.id.cl_advert)
        if(oldView!=null){
            rlRootView.removeView(oldView)
        }
        rlRootView.addView(advert,params)

        // This lookup runs after the old advert is removed, so the close button found belongs to
        // the newly added advert.
        val ivAdvertClose=rlRootView.findViewById<View>(R.id.iv_news_close)
        ivAdvertClose.setOnClickListener(this::onAdvertCloseClick)

        // 添加触摸监听事件
        ClickUtils.click(advertView) { v ->
            onAdvertClick(bean, v)
        }
    }

    /**
     * Only hides the advert; the view stays in rlRootView and floatBean is kept.
     */
    private fun onAdvertCloseClick(v:View){
        advertView?.visibility=View.GONE
        //去掉点击事件
        advertView?.setOnTouchListener(null)
    }

    /**
     * While animationPaused is set, a tap only resumes floatAnimator and clears the flag;
     * otherwise the tap opens the advert's target.
     */
    private fun onAdvertClick(bean: PopDataBean, v:View) {
        if(animationPaused){
            floatAnimator?.resume()
            animationPaused=false
        }else{
            NavigationHelper.openPopData(context,bean)
        }
    }


    /**
     * Records the forced index so onTabSelected can compare against it.
     */
    override fun forceViewPagerItem(index: Int) {
        super.forceViewPagerItem(index)
        selectedIndex=index
    }

    /**
     * In the inverse case the header turns white unless headerAlpha is already 0; otherwise the
     * icons turn white unless headerAlpha is already 1.
     */
    override fun updateHeaderStyle(inverse: Boolean) {
        if (inverse && !isHeaderLocked && !isPageLoading) {
            if (headerAlpha == 0f) {
                return
            }
            setHeaderWhite()
        } else {
            if (headerAlpha == 1f) {
                return
            }
            setIconsWhite()
        }

    }

    override fun onHeaderScroll(scrollY: Float) {
        // floor drops the fractional part of the scroll value, so 0.7 gives 0f and 1.3 gives 1f;
        // the result is used as the alpha of themeColor.
        headerAlpha = floor(scrollY.toDouble()).toFloat()
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, headerAlpha))
    }

    override fun setIconsWhite() {
        super.setIconsWhite()
        titleBar.rightIcon.setColorFilter(Color.WHITE)
        titleBar.leftIcon.setColorFilter(Color.WHITE)
    }

    /**
     * Does not call super; it whitens all three icons and the search text, then swaps the search
     * icon, hint and background.
     */
    override fun setHeaderWhite() {
        titleBar.leftIcon.setColorFilter(Color.WHITE)
        titleBar.rightIcon.setColorFilter(Color.WHITE)
        titleBar.moreIcon.setColorFilter(Color.WHITE)

        titleBar.searchText.setTextColor(Color.WHITE)

        Glide.with(titleBar.context).asBitmap().load(R.mipmap.main_icon_search_white).into(
            titleBar.searchIcon
        )

        titleBar.searchText.text = titleBar.context.getString(R.string.input_key_search_jx)
        titleBar.searchBar.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_white40)
    }

    /**
     * 处理首页浮层展示事件
     * @param bean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleFloatNews(bean: FloatEvent) {
        // The handler is sticky, so an event posted before this fragment registers is still
        // delivered.
        floatBean = bean.getBean()
        // Fallback used when the event carries no bean and at least one channel exists: take the
        // first float entry for channels[0].
        if (floatBean == null && channels.size > 0) {
            val data: List<PopDataBean>? = PopDataManager.getInstance().getFloatDataList(channels[0].id)
            if (data != null && data.isNotEmpty()) {
                floatBean = data[0]
            }
        }

        if (null != floatBean) {
            // floatBean is a mutable property, so it is read again with !! after the null check.
            showAdvert(floatBean!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleServiceEditor(bean: JxxwServiceEditorEvent) {
        // Only a true editor flag triggers a reload of the user's frequent services.
        if (bean.editor) {
            presenter.requestJXXWUserFrequentService()
        }
    }

    /**
     * The advert is toggled only once a float bean exists: VISIBLE on selectedIndex, GONE on any
     * other tab.
     */
    override fun onTabSelected(index: Int) {
        super.onTabSelected(index)
        if (null != floatBean) {
            val visibility: Int
            if (index == selectedIndex) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            advertView?.visibility=visibility
        }
    }


    override fun setupTopNav() {
        val footList = appTheme.footList.get(footIndex)
        var navList: MutableList<NavListBean?>? = footList.topNav.navList
        if (null != navList) {
            // An explicit iterator lets "logo" entries be removed during the loop; null entries
            // are skipped.
            val itr = navList.iterator()
            while (itr.hasNext()) {
                val bean = itr.next()
                if (null == bean) {
                    continue
                }
                if ("logo" == bean.getToolType()) {
                    itr.remove()
                }
            }
        }
        // 添加天气
        val weatherBean = NavListBean("weather")
        weatherBean.icon = "ignore"
        // A missing list is created and stored back on footList.topNav, so setTopNav below reads
        // the list that holds the weather item.
        if (navList == null) {
            navList = ArrayList()
            footList.topNav.navList = navList
        }
        // Index 0 makes weather the first top-nav item.
        navList.add(0, weatherBean)


        // setTopNav reads appTheme and footIndex, so the list edits above must come before this
        // call.
        titleBar.setTopNav(
            appTheme, footIndex, { view, bean ->
                onTopNavItemClick(
                    view,
                    bean
                )
            })

        val moreLayout = titleBar.moreLayout
        moreLayout.setVisibility(View.VISIBLE)

        val moreIcon = titleBar.moreIcon
        moreIcon.visibility =  View.VISIBLE
        moreIcon.setImageDrawable(
            ContextCompat.getDrawable(
                moreLayout.context,
                R.drawable.ic_tool_more_jxxw
            )
        )

        moreLayout.setOnClickListener { v ->
            onMoreClick(titleBar, moreLayout, v)
        }

        // Runs last so the icons configured above also get the white tint.
        setIconsWhite()
    }

    /**
     * Tab titles use 16sp bold text, 60% white when not selected and pure white when selected; no
     * indicator is drawn.
     */
    override fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val navigatorItem = Main2ChannelTitleView(context)
                navigatorItem.setTextSize(16f)
                navigatorItem.setNormalColor(ContextCompat.getColor(context, R.color.white_p60))
                navigatorItem.setSelectedColor(Color.WHITE)
                navigatorItem.setText(titles[index])
                navigatorItem.setNeedBold(true)
                // false switches pages without the smooth-scroll animation.
                navigatorItem.setOnClickListener { viewPager.setCurrentItem(index, false) }
                return navigatorItem
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(bean: RefreshEvent) {
        // Acts only when the fragment is ready, resumed, visible and user-visible, and the home
        // page is current; the header is then reset to scroll 0.
        if (isReady && isResumed && isVisible && userVisibleHint) {
            val currentItem = viewPager.currentItem
            if (currentItem == homePageIndex) {
                onHeaderScroll(0f)
            }
        }
    }


    //首页设置沉浸式状态
    override fun setStatusMode(immersive: Boolean) {
        // The immersive flag is ignored; the status bar mode is always set the same way for the
        // activity.
        StatusBarUtils.setStatusBarMode(activity)
    }
}
