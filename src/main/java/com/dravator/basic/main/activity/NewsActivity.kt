/*
 * Shows one news channel in a single activity: it resolves the channel from router extras, then
 * hosts a fragment built for it. initWidget binds the views, injects the extras and picks a path.
 * It either shows the passed ChannelBean at once or fetches one first, by code through a JSON file
 * (falling back to a code query) or by id. A successful fetch stores the bean in channel, then
 * either hands a link channel to LinkHelper and finishes, or calls showChannelFragment. That
 * method swaps in the factory-made fragment, adjusts the bars for its kind and sets reportEnabled,
 * which gates the visit tracking in onResume and onPause.
 */
package com.dravator.basic.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.SiteInfoApi
import app.config.AppVariant
import app.config.LifecycleBinder
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.UMShareAPI
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.RFTShareEvent
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.params.main.ChannelInfoParams
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.config.AppTheme
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.UrlChannelFragment
import com.dravator.basic.main.fragment.UrlChannelOrdosBroadcastFragment
import com.dravator.basic.main.fragment.UrlFragment
import helper.LinkHelper
import org.greenrobot.eventbus.EventBus
import app.statistic.TabStatisticsManager
import app.statistic.TabItem
import app.util.ChannelFragmentFactory
import app.util.NavigationHelper
import statistics.NewsStatisticsTracker
import app.util.StatusBarUtils

@Route(path = "/main/NewsActivity")
class NewsActivity : BaseActivity<Any>() {

    /**
     * Looked up in bindViews; being lateinit, reading any of them before initWidget has run
     * throws.
     */
    lateinit var containerLayout: LinearLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var leftButton: ImageButton
    lateinit var rightButton: ImageButton
    lateinit var titleView: TextView
    lateinit var emptyLayout: EmptyLayout

    @JvmField
    @Autowired(name = "channel")
    var channel: ChannelBean? = null

    @JvmField
    @Autowired(name = "channelId")
    var channelId: String? = null

    @JvmField
    @Autowired(name = "channelCode")
    var channelCode: String? = null

    @JvmField
    @Autowired(name = "channelName")
    var channelName: String? = null

    /**
     * Stays false until showChannelFragment's posted block sets it, and is then true only when the
     * shown fragment is not a UrlFragment.
     */
    var reportEnabled = false

    public override fun getContentLayoutId(): Int {
        return R.layout.activity_news
    }

    public override fun initWidget() {
        // Views are bound first because fitStatusBar takes containerLayout; inject must precede
        // the when below, which reads the injected extras.
        bindViews(rootView)
        ARouter.getInstance().inject(this)
        StatusBarUtils.initStatusBar(this)
        StatusBarUtils.fitStatusBar(this, containerLayout)
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.setOnClickListener { onBackClicked(it) }
        titleView.visibility = View.VISIBLE
        when {
            // The passed channel is missing or incomplete: fall back to the rft check or a lookup by code or id
            channel == null || channel?.isVirtual == true || TextUtils.isEmpty(channel?.name) ||
                    (!TextUtils.isEmpty(channel?.alias) && channel?.alias?.startsWith("dzbl") == true && TextUtils.isEmpty(channel?.id)) ||
                    (TextUtils.isEmpty(channel?.alias) && TextUtils.equals(channel?.sourceType, "inner")) -> {
                // The channelName extra is a provisional title until setTitleBar or a fetch sets
                // the channel's own name.
                titleView.text = channelName
                // An rft channel with rftType 4 is shown as passed even when incomplete, with no
                // lookup.
                if (channel?.rftType == 4 && TextUtils.equals(channel?.sourceType, "rft")) {
                    setTitleBar()
                    showChannelFragment(channel!!)
                } else if (!TextUtils.isEmpty(channelCode)) {
                    loadChannelFromJson(this, channelCode)
                } else if (!TextUtils.isEmpty(channelId)) {
                    loadChannelById(this, channelId)
                } else if (channel == null) {
                    // Reached only when there is no channel, no code and no id.
                    emptyLayout.showError(1, "该频道已被删除或下线")
                } else {
                    // A non-null but incomplete channel with neither code nor id is still shown as
                    // passed.
                    setTitleBar()
                    showChannelFragment(channel!!)
                }
            }
            else -> {
                // A complete channel is shown directly, with no network call.
                setTitleBar()
                showChannelFragment(channel!!)
            }
        }

    }

    private fun bindViews(contentView: View) {
        containerLayout = contentView.findViewById(R.id.container)
        appBarLayout = contentView.findViewById(R.id.appbar_layout)
        leftButton = contentView.findViewById(R.id.left_btn)
        rightButton = contentView.findViewById(R.id.right_btn)
        titleView = contentView.findViewById(R.id.title_tv)
        emptyLayout = contentView.findViewById(R.id.empty_view)
    }

    /**
     * 设置标题栏
     */
    private fun setTitleBar() {
        // The right button is set up in at most two cases and otherwise keeps its layout state; if
        // both match, the share setup runs last and overwrites the search icon and listener.
        titleView.text = channel?.name
        if (AppVariant.isPrimarySearchVariant() || AppVariant.isSecondarySearchVariant()) {
            if (TextUtils.equals(channel?.alias, "jx_wenzhengbaike")) {
                rightButton.visibility = View.VISIBLE
                rightButton.setImageResource(R.drawable.gyqmp_ic_search)
                rightButton.setOnClickListener { openSearch(it) }
            }
        }
        if (AppVariant.isRftShareVariant() && channel?.rftType == 4 && TextUtils.equals(channel?.sourceType, "rft")) {
            rightButton.visibility = View.VISIBLE
            rightButton.setImageResource(R.drawable.ic_more_black)
            rightButton.setOnClickListener { onShareClicked(it) }
        }
    }

    /**
     * Last fallback for a code: a bean with an empty id counts as not found, and errors show the
     * same message.
     */
    private fun loadChannelByCode(ctx: Context, channelCode: String?) {
        val params = ChannelListParams()
        params.code = channelCode
        RetrofitManager.getInstance().create(SiteInfoApi::class.java)
            .getChannelByCode(params.getMapNotNull())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { s -> showEmptyErrorByCode(s) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LifecycleBinder.bind(this))
            .subscribe(object : Observer<ChannelBean> {
                override fun onComplete() {
                }

                override fun onError(t: Throwable) {
                    emptyLayout.showError(1, "该频道已被删除或下线")
                }

                override fun onNext(channelBean: ChannelBean) {
                    if (!TextUtils.isEmpty(channelBean.id)) {
                        channel = channelBean
                        emptyLayout.setErrorType(4)
                        titleView.text = channel?.name
                        // A link channel finishes the activity only when LinkHelper.openLink
                        // returns true; otherwise it falls through to the fragment.
                        if (TextUtils.equals(channel?.sourceType, "link") && LinkHelper.openLink(ctx, channel?.linkUrl)) {
                            finish()
                        } else {
                            showChannelFragment(channel!!)
                        }
                    } else {
                        emptyLayout.showError(1, "该频道已被删除或下线")
                    }
                }

                override fun onSubscribe(s: Disposable) {

                }
            })
    }

    /**
     * Same flow as loadChannelByCode, except that success is judged by t.isSuccess rather than by
     * a non-empty id.
     */
    private fun loadChannelById(ctx: Context, channelId: String?) {
        val params = ChannelInfoParams()
        params.id = channelId
        RetrofitManager.getInstance().create(SiteInfoApi::class.java)
            .getChannelInfo(params.map)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { s -> showEmptyErrorById(s) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LifecycleBinder.bind(this))
            .subscribe(object : Observer<ChannelBean> {
                override fun onNext(t: ChannelBean) {
                    if (t.isSuccess) {
                        channel = t
                        emptyLayout.setErrorType(4)
                        titleView.text = channel?.name
                        if (TextUtils.equals(channel?.sourceType, "link") && LinkHelper.openLink(ctx, channel?.linkUrl)) {
                            finish()
                        } else {
                            showChannelFragment(channel!!)
                        }
                    } else {
                        emptyLayout.showError(1, "该频道已被删除或下线")
                    }
                }

                override fun onSubscribe(s: Disposable) {

                }

                override fun onError(e: Throwable) {
                    emptyLayout.showError(1, "该频道已被删除或下线")
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * First lookup for a code: it fetches a per-code JSON file, and both an empty id and any error
     * fall through to loadChannelByCode, so one code can cost two requests.
     */
    private fun loadChannelFromJson(ctx: Context, channelCode: String?) {
        RetrofitManager.getInstance().create(SiteInfoApi::class.java)
            .getChannelJson(String.format("https://media-host.example/json/channel/%s.channeljson", channelCode))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { s -> showEmptyErrorFromJson(s) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LifecycleBinder.bind(this))
            .subscribe(object : Observer<ChannelBean> {
                override fun onNext(t: ChannelBean) {
                    if (!TextUtils.isEmpty(t.id)) {
                        channel = t
                        emptyLayout.setErrorType(4)
                        titleView.text = channel?.name
                        if (TextUtils.equals(channel?.sourceType, "link") && LinkHelper.openLink(ctx, channel?.linkUrl)) {
                            finish()
                        } else {
                            showChannelFragment(channel!!)
                        }
                    } else {
                        loadChannelByCode(ctx, channelCode)
                    }
                }

                override fun onSubscribe(s: Disposable) {

                }

                override fun onError(e: Throwable) {
                    loadChannelByCode(ctx, channelCode)
                }

                override fun onComplete() {

                }
            })
    }

    private fun onBackClicked(v: View) {
        // A UrlChannelFragment gets the first say; the activity finishes only when its
        // onBackPressed returns false.
        when (val fragment = currentFragment) {
            is UrlChannelFragment -> {
                if (!fragment.onBackPressed()) {
                    finish()
                }
            }
            else -> {
                finish()
            }
        }
    }

    private fun reportChannelVisit(visitIn: Boolean) {
        // The loaded channel's name wins over the channelName extra; with neither, nothing is
        // tracked.
        if (channel != null && !TextUtils.isEmpty(channel?.name)) {
            NewsStatisticsTracker.getInstance()
                .trackChannelVisit(visitIn, channel?.name ?: "")
        } else if (!TextUtils.isEmpty(channelName)) {
            NewsStatisticsTracker.getInstance()
                .trackChannelVisit(visitIn, channelName)
        }
    }

    private fun showChannelFragment(ch: ChannelBean) {
        // The index is written on the passed bean itself, before the factory reads it.
        ch.index = -1
        val fragment = ChannelFragmentFactory.create(this, ch)
        replaceFragment(R.id.fl_content, fragment)
        when {
            // URL fragments show their own header, so the app bar and the status-bar fit are
            // removed and their arguments, merged into any the factory set, ask for the page title
            // and no back button.
            fragment is UrlChannelFragment || fragment is UrlChannelOrdosBroadcastFragment -> {
                appBarLayout.visibility = View.GONE
                StatusBarUtils.clearStatusBarFit(this, containerLayout)
                fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                    putBoolean("getHtmlTitle", true)
                    putBoolean("SHOW_LEFT_BACK", false)
                    putParcelable("channel", ch)
                    putParcelable("web_bean", WebBean(4, ch.name, ch.linkUrl))
                }
            }
            // The substation page is compared by its route: its class is not in every build.
            fragment.javaClass == NavigationHelper.getActivityClass("/main/SubstationDetailFragment") -> {
                // The themed header puts the app theme color on the status bar and toolbar, with a
                // white title and back icon.
                val themeColor = AppThemeInstance.getInstance().getThemeColor()
                StatusBarUtils.setStatusBarColor(this, themeColor)
                StatusBarUtils.setStatusBarLightContent(this)
                appBarLayout.findViewById<View>(R.id.toolbar).setBackgroundColor(themeColor)
                titleView.setTextColor(ContextCompat.getColor(this, com.dravator.basic.core.R.color.white))
                leftButton.setImageResource(R.drawable.ic_back_white)
            }
            // Compared against the channelCode extra, not against ch; these two codes only hide
            // the app bar.
            TextUtils.equals("xinhua_gyqmp", channelCode) || TextUtils.equals("gyrmwz", channelCode) -> {
                appBarLayout.visibility = View.GONE
            }
            // Only the first matching branch of this when applies, so a URL fragment of type 5
            // never gets this styling.
            ch.channelType == 5 && TextUtils.equals("inner", ch.sourceType) -> {
                if (AppVariant.isServiceTitleVariant() && ch.linkUrl.contains("service")) {
                    // In that variant, a linkUrl containing "service" replaces the channel name
                    // with a fixed title.
                    titleView.text = "服务"
                }
                titleView.setTextColor(ContextCompat.getColor(this, com.dravator.basic.core.R.color.black))
            }
        }
        // The fragment's hashCode is the tab key: the tab is recorded with the channel's name and
        // id and made current.
        TabStatisticsManager.getInstance().record(fragment.hashCode(), TabItem(null, ch.name, ch.id))
        TabStatisticsManager.getInstance().setCurrent(fragment.hashCode())
        // Deferred with post, so when the fetch paths show a channel after onResume has already
        // seen reportEnabled as false, this block sends the entry report.
        containerLayout.post {
            reportEnabled = fragment !is UrlFragment
            if (reportEnabled) {
                reportChannelVisit(true)
            }
        }
    }

    /**
     * Search is scoped to news tools and the current channel id, which is null while no channel is
     * loaded.
     */
    fun openSearch(v: View) {
        ARouter.getInstance().build("/main/searchActivity")
            .withString("toolType", AppTheme.ToolType.news.name)
            .withString("channelId", channel?.id)
            .navigation()
    }

    /**
     * All three handlers only set error type 2 and ignore the Disposable; they differ only in
     * which request subscribes them.
     */
    @Throws(Exception::class)
    fun showEmptyErrorById(s: Disposable) {
        emptyLayout.setErrorType(2)
    }

    @Throws(Exception::class)
    fun showEmptyErrorByCode(s: Disposable) {
        emptyLayout.setErrorType(2)
    }

    @Throws(Exception::class)
    fun showEmptyErrorFromJson(s: Disposable) {
        emptyLayout.setErrorType(2)
    }

    public override fun isCustomStatusBar(): Boolean {
        // Returns true; the status bar is handled here through StatusBarUtils in initWidget and
        // showChannelFragment.
        return true
    }

    public override fun onResume() {
        super.onResume()
        // Paired with onPause, so each resume and pause after a non-URL channel is shown is
        // reported as an entry or a leave.
        if (reportEnabled) {
            reportChannelVisit(true)
        }
    }

    public override fun onPause() {
        super.onPause()
        if (reportEnabled) {
            reportChannelVisit(false)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also forwarded to UMShareAPI, so flows opened by the share SDK receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Static, so the listener set in setTitleBar can call it without any state from this
         * activity.
         */
        @JvmStatic
        fun onShareClicked(v: View) {
            // This only posts an RFTShareEvent through EventBus.getDefault(); nothing is shared in this
            // class.
            EventBus.getDefault().post(RFTShareEvent())
        }
    }

}
