/*
 * Binds a style card shown as a topic banner. The header comes from the parent holder and is
 * labelled as a special, and tapping its title opens a detail screen with the whole StyleCardBean.
 * Below it sits a carousel of at most five content pages. Page changes are reported with
 * item-change payloads: PAYLOAD_COLLECT goes to the page being left on drag or settle, and
 * PAYLOAD_SUBSCRIBE to the current page when scrolling is idle. When those payloads reach this
 * row, they stop or restart the carousel loop and are passed on to the current page. A carousel
 * already tagged with the same data object is left untouched on rebind.
 */
package com.dravator.basic.core.holder

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.carousel.CarouselView4
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import app.config.AppVariant
import jt.updateItemStyle
import app.carousel.StyleCardContentAdapter
import app.carousel.TopicPageTransformer
import sg.AppContextProvider
import app.news.adapter.NewsListAdapter

class NewsTopicBannerStyleCardHolder(adapter: NewsListAdapter) :
    NewsStyleCardTitleHolder(adapter) {

    class CarouselPageListener(val carousel: CarouselView4) : ViewPager2.OnPageChangeCallback() {

        /**
         * -1 means no page has been selected yet, so the first drag sends no COLLECT.
         */
        var lastPage: Int = -1

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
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
            // Only the first selection, or one leaving position 0, gets an immediate SUBSCRIBE;
            // other moves get theirs when scrolling goes idle. Posting delays it until after the
            // current layout pass.
            if (lastPage <= 0) {
                carousel.post {
                    carousel.adapter?.notifyItemChanged(position, NewsListAdapter.PAYLOAD_SUBSCRIBE)
                }
            }
            lastPage = position
        }
    }

    private val dpLeft = AppContextProvider.getContext().resources.getDimensionPixelSize(R.dimen.list_item_margin)
    private val dpTwo = SizeUtils.dp2px(24f)
    private val dp32 = SizeUtils.dp2px(32f)


    private fun controlScroll(holder: XYBaseViewHolder, payload: Any?) {
        val carousel = holder.getView<CarouselView4>(R.id.cvTopic)
        carousel.adapter?.notifyItemChanged(carousel.currentItem, payload)
    }

    private fun startPlay(holder: XYBaseViewHolder, bean: NewsItemBean) {
        val carousel = holder.getView<CarouselView4>(R.id.cvTopic)
        // The loop runs only for two or more items. Capping at five would not change that outcome,
        // so the full list size is used here.
        val contentList = bean.styleCardBean.contentList
        if ((contentList?.size ?: 0) > 1)
            carousel.startLoop()
        else carousel.stopLoop()
    }

    override fun getLabel(context: Context): String = context.getString(R.string.news_special)

    /**
     * After the parent's handling, routes to the style card "more" screen and passes the bean as a
     * parcelable extra under "styleCardBean".
     */
    override fun onClickTitle(context: Context, bean: StyleCardBean) {
        super.onClickTitle(context, bean)
        ARouter.getInstance().build("/main/styleCardMoreActivity")
            .withParcelable("styleCardBean", bean)
            .navigation()
    }

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        // Runs before the identity check below, so the header is rebound even when the carousel
        // part is skipped.
        super.bindData(holder, data, position)
        if (AppVariant.isVariantSmallG()) {
            val viewRoot = holder.getView<ConstraintLayout>(R.id.rl_item_root)
            viewRoot.updateItemStyle(0)
        }
        val contentList = data.styleCardBean.contentList ?: ArrayList()
        // The first five entries, as a view of the original list.
        val limitList = if (contentList.size > 5) contentList.subList(0, 5) else contentList
        val pageMargin = if (limitList.size < 3) 1 else 2

        val carousel = holder.getView<CarouselView4>(R.id.cvTopic)
        if (AppVariant.isVariantSmallG()) {
            carousel.setDuration(2000)
        }
        // When the same object is bound again, the current page, adapter and loop are kept as they
        // are.
        if (carousel.tag === data) {
            return
        }
        carousel.tag = data
        // A page listener is registered once per carousel and keeps referring to that carousel.
        if (carousel.getTag(R.id.cvTopic) == null) {
            val onPageChangeListener = CarouselPageListener(carousel)
            carousel.registerOnPageChangeCallback(onPageChangeListener)
            // Tagging with the listener marks the carousel, so no second listener is registered.
            carousel.setTag(R.id.cvTopic, onPageChangeListener)

        }
        val carouselAdapter = carousel.adapter
        if (carouselAdapter == null) {
            val adapter = StyleCardContentAdapter(limitList)
            // Padding and page transformer are fixed when the adapter is created. Example: two
            // items give 24dp trailing padding, and three to five give 32dp.
            val dp = if (limitList.size == 1) dpLeft else if (limitList.size == 2) dpTwo else dp32
            carousel.setPagePadding(dpLeft, dp)
            carousel.setPageTransformers(TopicPageTransformer(pageMargin))
            carousel.setInfinite(limitList.size > 1)
            carousel.setAdapter(adapter)
        } else {
            (carouselAdapter as StyleCardContentAdapter).setData(limitList)
            carousel.setInfinite(limitList.size > 1)
            // Posted so the current page gets SUBSCRIBE after the new list is laid out.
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
        // There is no marquee here. Each Int payload updates the loop if it is one of the two
        // known values, and is then forwarded to the current page.
        if (payloads.isNotEmpty()) {
            for (any in payloads) {
                if (any is Int) {
                    if (any == NewsListAdapter.PAYLOAD_COLLECT)
                        holder.getView<CarouselView4>(R.id.cvTopic).stopLoop()
                    else if (any == NewsListAdapter.PAYLOAD_SUBSCRIBE)
                        startPlay(holder, data)
                    controlScroll(holder, any)
                }
            }
        }
    }



}
