/*
 * Shows a swipeable gallery of ImageModel pictures, starting at a given page, with an optional
 * caption panel. initWidget first has ARouter fill the bundle field. It then binds the views,
 * reads the image list, the start index and the caption from that bundle, and wires the pager.
 * Taps reported as PhotoClickEvent on the main thread fade the caption panel in or out. The
 * activity registers with EventBus in onStart and unregisters in onDestroy, so events arrive only
 * between those calls.
 */
package com.dravator.rmcb.work.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.events.PhotoClickEvent
import com.dravator.rmcb.R
import com.dravator.rmcb.core.base.BaseActivity
import com.dravator.rmcb.dao.model.response.work.ImageModel

import adapter.PicturesPagerAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.StatusBarUtils

@Route(path = "/work/PicturesDetailsActivity")
class PicturesDetailsActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    override fun isTranslucent(): Boolean = true
    var content: String? = null

    /**
     * Read from the bundle under KEY_DATA; it stays null if that entry is absent and is passed to
     * the adapter as it is.
     */
    var images:ArrayList<ImageModel>? = null
    /**
     * Page shown first; it is 0 when the bundle has no KEY_INDEX.
     */
    var index:Int = 0
    /**
     * The same iv_back view as backIcon, kept as a plain View to attach the click listener.
     */
    var backView: View? = null
    lateinit var titleLayout : RelativeLayout
    lateinit var imagePager : ViewPager
    lateinit var shortTitle : TextView
    lateinit var imageDesc : TextView
    lateinit var infoLayout : LinearLayout
    lateinit var backIcon : ImageView
    lateinit var rightPhotoButton : ImageButton
    // filled by the hand-written PicturesDetailsActivity$$ARouter$$Autowired (no @Autowired here: the
    // route processor would generate a second class of that name)
    @JvmField
    var bundle:Bundle? = null

    override fun getLayoutId(): Int = R.layout.rmcb_activity_pictures

    override fun initWidget() {
        // Must run before the bundle reads below: if the intent carried no "item_data" Bundle,
        // bundle stays null and each bundle!! throws NullPointerException.
        ARouter.getInstance().inject(this)
        initViews(rootView)
        images = bundle!!.getParcelableArrayList<ImageModel>(KEY_DATA)
        index = bundle!!.getInt(KEY_INDEX,0)
        content = bundle!!.getString(KEY_CONTENT)

        // A null or empty caption hides the whole panel. Otherwise the caption goes to imageDesc
        // and the short title is hidden.
        if(TextUtils.isEmpty(content)){
            infoLayout.visibility = View.GONE
        }else{
            infoLayout.visibility = View.VISIBLE
            shortTitle.visibility = View.GONE
            imageDesc.text = content

        }

        imagePager.adapter = PicturesPagerAdapter(this,images)
        // Set after the adapter so the index refers to its pages; ViewPager clamps it to the page
        // range, so index 5 with 3 images opens page 2.
        imagePager.currentItem = index
        imagePager.addOnPageChangeListener(this)
        // push the back icon below the status bar
        val layoutParams = backIcon.layoutParams as RelativeLayout.LayoutParams
        // Adds to the margin from the layout instead of replacing it: a 16px margin with a 24px
        // status bar becomes 40px.
        layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(this)
        backIcon.layoutParams = layoutParams

    }


    private fun initViews(view: View) {
        titleLayout = view.findViewById(R.id.title_layout)
        imagePager = view.findViewById(R.id.image_pager)
        shortTitle = view.findViewById(R.id.tv_short_title)
        imageDesc = view.findViewById(R.id.tv_image_desc)
        infoLayout = view.findViewById(R.id.ll_info)
        backIcon = view.findViewById(R.id.iv_back)
        rightPhotoButton = view.findViewById(R.id.right_photo_btn)

        backView = view.findViewById(R.id.iv_back)
        backView!!.setOnClickListener{ onViewClicked(it) }
    }

    private fun onViewClicked(view: View) {
        if (view.id == R.id.iv_back) {
            finish()
        }
    }




    /**
     * Fades infoLayout's alpha from fromAlpha to toAlpha over 100 ms and applies the new
     * visibility only when the fade ends, so the panel stays drawn while it fades.
     */
    fun animateInfoAlpha( visibility: Int , fromAlpha:Float,toAlpha:Float) {
        val animator = ObjectAnimator.ofFloat(infoLayout,"alpha",fromAlpha,toAlpha)
            .setDuration(100)
        animator.addListener(object:Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) = Unit

            override fun onAnimationEnd(animation: Animator?) {
                if (infoLayout!=null ) {
                    // INVISIBLE still keeps the panel's space in the layout, unlike GONE.
                    infoLayout.visibility = visibility
                }
            }

            override fun onAnimationCancel(animation: Animator?) = Unit

            override fun onAnimationRepeat(animation: Animator?) =Unit
        })
        animator.start()
    }

    override fun onDestroy() {
        // Unregistered before super so no event reaches the activity while it is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(photoClickEvent: PhotoClickEvent) {
        if (infoLayout != null) {
            if (infoLayout.visibility == View.VISIBLE) {
                animateInfoAlpha(View.INVISIBLE, 0.9F, 0.5F)
            } else {
                animateInfoAlpha(View.VISIBLE, 0.5F, 0.9F)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this)
        }

    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)  = Unit

    override fun onPageSelected(position: Int) {

    }
    companion object {
        const val KEY_MANUS_ID = "MANUS_ID"
        const val KEY_INDEX = "INDEX"
        const val KEY_TYPE = "TYPE"
        const val KEY_CONTENT = "CONTENT"
        /**
         * Same key as the injected "item_data": it names both the outer Bundle extra and the
         * image list inside it.
         */
        const val KEY_DATA  = "item_data"
    }
}
