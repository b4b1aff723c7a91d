/*
 * Binds a news list item whose style card holds a list of activities into a carousel, and paints a
 * blurred copy of the selected activity's cover behind it. bindData hides the carousel when the
 * list is empty. Otherwise it builds one adapter per holder, registers one page callback per
 * carousel view, swaps in the new list, and turns on looping and infinite paging only for two or
 * more items. Each page selection and each bind call setImgBlurOnly. That method cancels the
 * previous cover load tracked in the image view's tag before starting a new one, so a late result
 * for an earlier page cannot overwrite the current background.
 */
package com.dravator.basic.core.holder

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import banner.CarouselBaseAdapter
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.carousel.CarouselView4
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardActivityBean
import app.config.AppFeatureConfig
import app.config.AppVariant
import app.util.NavigationHelper
import app.carousel.StyleCardActivityCarouselAdapter
import app.carousel.StyleCardPageTransformer
import image.ImageLoader
import sg.AppContextProvider
import app.news.adapter.NewsListAdapter

class NewsStyleCardActivityHolder(adapter: NewsListAdapter) : NewsStyleCardTitleHolder(adapter) {

    /**
     * Horizontal page paddings in pixels, read once per holder; which one is used depends on the
     * list size at the first non-empty bind.
     */
    private val dpLeft = AppContextProvider.getContext().resources.getDimensionPixelSize(R.dimen.list_item_margin)
    private val dpTwo = SizeUtils.dp2px(24f)
    private val dp32 = SizeUtils.dp2px(32f)

    /**
     * Built on the first non-empty bind and reused afterwards; later binds only change its data.
     */
    private var mAdapter: CarouselBaseAdapter<StyleCardActivityBean>? = null

    /**
     * Sets the view's background, never its image. A bitmap result is blurred and used as the
     * background, and a failed load or a failed blur falls back to the placeholder resource. A
     * result that is not a BitmapDrawable leaves the background unchanged.
     */
    fun setImgBlurOnly(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        (view.getTag(R.id.iv_bg) as? CustomTarget<*>)?.let { Glide.with(view.context).clear(it) }
        view.setTag(R.id.iv_bg, Glide.with(view.context)
            .asDrawable()
            .load(url)
            .apply(RequestOptions().onlyRetrieveFromCache(ImageLoader.isOnlyFromCache(view.context)))
            .placeholder(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource is BitmapDrawable) {
                        try {
                            val blur = ImageUtils.fastBlur(resource.bitmap, AppFeatureConfig.getDefaultMaskAlpha(), 25f)
                            view.background = BitmapDrawable(view.resources, blur)
                        } catch (e: Exception) {
                            view.setBackgroundResource(placeholder)
                        }
                    }
                    // Returning false lets Glide also hand the drawable to the target, which
                    // ignores it.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    view.setBackgroundResource(placeholder)
                    return false
                }
            })
            // The blurred result is applied by the listener
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                }

                override fun onLoadCleared(placeholderDrawable: Drawable?) {
                }
            }))
    }

    /**
     * super runs first, so the title part is bound even when styleCardBean is null and the rest is
     * skipped.
     */
    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        super.bindData(holder, data, position)
        val styleCardBean = data.styleCardBean ?: return
        val contentList = styleCardBean.activityList
        val carousel = holder.getView<CarouselView4>(R.id.carousel)
        if (AppVariant.isVariantSmallG()) {
            carousel.setDuration(2000)
        }
        // Stops any loop left from an earlier bind before deciding anything. With an empty list
        // the carousel stays hidden and stopped, and the background keeps whatever it last showed.
        carousel.stopLoop()
        if (contentList.isNullOrEmpty()) {
            carousel.isVisible = false
            return
        }
        carousel.isVisible = true
        // Adapter, padding and transformer are set up once per holder. Later binds only replace
        // the adapter's data.
        if (mAdapter == null) {
            val activityAdapter = StyleCardActivityCarouselAdapter(contentList)
            mAdapter = activityAdapter
            // Captures the context of the holder at the first bind; tapping an item opens its url.
            activityAdapter.setOnItemClickListener { item, _ ->
                NavigationHelper.openUrl(holder.context, item.url)
            }
            // Example: one item gets dpLeft on both sides, two items get 24dp on the trailing
            // side, and three or more get 32dp. Later binds with other sizes keep this padding.
            val dp = if (contentList.size == 1) dpLeft else if (contentList.size == 2) dpTwo else dp32
            carousel.setPagePadding(dpLeft, dp)
            carousel.setPageTransformers(StyleCardPageTransformer())
        }
        // The page callback is registered once per carousel and reads the adapter that carousel
        // holds.
        if (carousel.getTag(R.id.carousel) == null) {
            carousel.setTag(R.id.carousel, true)
            carousel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Maps the carousel position, which may be a wrapped position when infinite,
                    // back to an index into the adapter's current list.
                    val adapter = carousel.adapter as CarouselBaseAdapter<*>
                    val actualIndex = adapter.getRealPosition(position)
                    setImgBlurOnly(
                        holder.getView<ImageView>(R.id.iv_bg),
                        (adapter.getItem(actualIndex) as StyleCardActivityBean).activityCover,
                        R.drawable.vc_default_image_3_1
                    )
                }
            })
        }
        // setAdapter runs on every bind, after setData, with the same adapter instance.
        mAdapter!!.setData(contentList)
        carousel.setAdapter(mAdapter!!)
        // Two or more items loop and wrap; a single item stays fixed without wrapping.
        if (contentList.size > 1) {
            carousel.startLoop()
            carousel.setInfinite(true)
        } else {
            carousel.setInfinite(false)
        }
        // Sets the background for the first item directly, because the page callback may not fire
        // when the selected position does not change.
        setImgBlurOnly(
            holder.getView<ImageView>(R.id.iv_bg),
            contentList[0].activityCover,
            R.drawable.vc_default_image_3_1
        )
    }
}
