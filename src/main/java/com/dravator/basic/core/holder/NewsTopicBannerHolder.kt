/*
 * Binds a topic item: a themed label image, an HTML title and a carousel of at most five topic
 * pages. Pages signal each other through adapter item-change payloads. CarouselPageListener sends
 * PAYLOAD_COLLECT to the page being left when a drag or settle starts, and PAYLOAD_SUBSCRIBE to
 * the current page when scrolling stops. When the same two payloads reach this list row, they stop
 * or restart the auto loop and pause or resume the title marquee, and are then forwarded to the
 * current carousel page. bindData skips the carousel work when the carousel is already tagged with
 * the same data object, so rebinding identical data keeps the running page and loop.
 */
package com.dravator.basic.core.holder

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.carousel.CarouselView4
import com.dravator.basic.core.widget.marquee.Marquee3TextView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.news.NewsItemBean
import app.config.AppVariant
import app.config.ViewBitmapUtils
import jt.updateItemStyle
import app.carousel.TopicCarouselAdapter
import app.carousel.TopicPageTransformer
import util.ColorUtils
import sg.AppContextProvider
import app.news.adapter.NewsListAdapter

class NewsTopicBannerHolder(adapter: NewsListAdapter) :
    AdapterBindingHolder<NewsListAdapter, XYBaseViewHolder, NewsItemBean>(adapter) {

    class CarouselPageListener(val carousel: CarouselView4) : ViewPager2.OnPageChangeCallback() {

        /**
         * Position last reported by onPageSelected; it stays -1 until the first selection.
         */
        var lastPage: Int = -1

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // COLLECT goes to the page being left; it is skipped before any page has been
                    // selected.
                    if (lastPage >= 0)
                        carousel.adapter?.notifyItemChanged(lastPage, NewsListAdapter.PAYLOAD_COLLECT)
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    carousel.adapter?.notifyItemChanged(carousel.currentItem, NewsListAdapter.PAYLOAD_SUBSCRIBE)
                }
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    if (lastPage >= 0)
                        carousel.adapter?.notifyItemChanged(lastPage, NewsListAdapter.PAYLOAD_COLLECT)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (lastPage == position) {
                return
            }
            // Only the first selection, or one leaving position 0, posts a SUBSCRIBE right away,
            // and post defers it past the current layout pass. Example: a first selection at 3
            // (lastPage -1) posts for 3, while a later move from 3 to 4 does not and relies on the
            // IDLE state instead.
            if (lastPage <= 0) {
                carousel.post {
                    carousel.adapter?.notifyItemChanged(position, NewsListAdapter.PAYLOAD_SUBSCRIBE)
                }
            }
            lastPage = position
        }
    }

    /**
     * Read on first use, which is when the label image is first built.
     */
    private val themeColor by lazy { AppThemeInstance.getInstance().themeColor }

    private val dpLeft = AppContextProvider.getContext().resources.getDimensionPixelSize(R.dimen.list_item_margin)
    private val dpTwo = SizeUtils.dp2px(24f)
    private val dp32 = SizeUtils.dp2px(32f)


    /**
     * Sends the payload to whichever carousel page is current, leaving its meaning to the page
     * adapter.
     */
    private fun controlScroll(holder: XYBaseViewHolder, payload: Any?) {
        val carousel = holder.getView<CarouselView4>(R.id.cvTopic)
        carousel.adapter?.notifyItemChanged(carousel.currentItem, payload)
    }

    private fun startPlay(holder: XYBaseViewHolder, bean: NewsItemBean) {
        val carousel = holder.getView<CarouselView4>(R.id.cvTopic)
        // Capped at five to match the pages bindData shows; a null list counts as zero and stops
        // the loop.
        val topicSize = (bean.topicBean.carouselList?.size ?: 0).coerceAtMost(5)
        if (topicSize > 1)
            carousel.startLoop()
        else carousel.stopLoop()
    }

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        if (AppVariant.isVariantSmallG()) {
            val viewRoot = holder.getView<ConstraintLayout>(R.id.rl_item_root)
            viewRoot.updateItemStyle(0)
        }
        val topicBean = data.topicBean
        val ivLogo = holder.findViewById<ImageView>(R.id.iv_logo)
        // The label bitmap is built only while the logo has no drawable, so a recycled holder
        // keeps the bitmap from its earlier bind. The inflated tag layout is drawn to a bitmap and
        // never attached.
        if (ivLogo.drawable == null) {
            val viewTag = LayoutInflater.from(holder.context).inflate(R.layout.news_item_topic_video_tag, null)
            viewTag.findViewById<TextView>(R.id.tv_label)?.background = ColorUtils.createShapeDrawable(
                Color.TRANSPARENT, themeColor, themeColor, SizeUtils.dp2px(4f)
            )
            ivLogo.setImageBitmap(ViewBitmapUtils.viewToBitmap(viewTag))
        }
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        // A null or empty title is set as it is instead of being parsed as HTML.
        if (!TextUtils.isEmpty(topicBean.title)) {
            tvTitle.text = Html.fromHtml(topicBean.title)
        } else {
            tvTitle.text = topicBean.title
        }
        val carouselList = topicBean.carouselList ?: ArrayList()
        // subList is a view of the first five entries of the list, not a copy.
        val limitList = if (carouselList.size > 5) carouselList.subList(0, 5) else carouselList
        // Passed to TopicPageTransformer: 1 for fewer than three pages, 2 otherwise.
        val pageMargin = if (limitList.size < 3) 1 else 2

        val carousel = holder.getView<CarouselView4>(R.id.cvTopic)
        if (AppVariant.isVariantSmallG()) {
            // Set before the identity check, so it applies on every bind.
            carousel.setDuration(2000)
        }
        // This compares identity, not equality. The same object bound again returns here without
        // resetting the adapter, loop or padding, while an equal but new object goes through.
        if (carousel.tag === data) {
            return
        }
        carousel.tag = data
        // The listener is registered once per carousel view and stays tied to that carousel.
        if (carousel.getTag(R.id.cvTopic) == null) {
            val onPageChangeListener = CarouselPageListener(carousel)
            carousel.registerOnPageChangeCallback(onPageChangeListener)
            // The listener itself is stored as the tag, which also marks that it is registered.
            carousel.setTag(R.id.cvTopic, onPageChangeListener)
        }
        val carouselAdapter = carousel.adapter
        if (carouselAdapter == null) {
            val adapter = TopicCarouselAdapter(limitList)
            // Padding and transformer are set only when the adapter is first created, and later
            // lists of other sizes keep them. Example: one page gives dpLeft on both sides, two
            // give 24dp, and three to five give 32dp.
            val dp = if (limitList.size == 1) dpLeft else if (limitList.size == 2) dpTwo else dp32
            carousel.setPagePadding(dpLeft, dp)
            carousel.setPageTransformers(TopicPageTransformer(pageMargin))
            carousel.setInfinite(limitList.size > 1)
            carousel.setAdapter(adapter)
        } else {
            (carouselAdapter as TopicCarouselAdapter).setData(limitList)
            carousel.setInfinite(limitList.size > 1)
            // Posted so that SUBSCRIBE reaches the current page after the new data has been laid
            // out.
            carousel.post { controlScroll(holder, NewsListAdapter.PAYLOAD_SUBSCRIBE) }
        }
        startPlay(holder, data)
    }

    override fun bindDataPayloads(
        holder: XYBaseViewHolder,
        data: NewsItemBean,
        position: Int,
        payloads: List<Any>
    ) {
        super.bindDataPayloads(holder, data, position, payloads)
        // Only Int payloads are handled. Each one, including values other than the two known ones,
        // is forwarded to the current carousel page.
        if (payloads.isNotEmpty()) {
            for (any in payloads) {
                if (any is Int) {
                    if (any == NewsListAdapter.PAYLOAD_COLLECT) {
                        holder.getView<CarouselView4>(R.id.cvTopic).stopLoop()
                        holder.getView<Marquee3TextView>(R.id.tv_title).pauseMarquee()
                    }
                    else if (any == NewsListAdapter.PAYLOAD_SUBSCRIBE) {
                        startPlay(holder, data)
                        holder.getView<Marquee3TextView>(R.id.tv_title).resumeMarquee()
                    }
                    controlScroll(holder, any)
                }
            }
        }
    }

}
