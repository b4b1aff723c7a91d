/*
 * Keeps horizontal carousel lists moving: a one-second RxJava timer per RecyclerView keeps sending
 * a slow smooth scroller toward the last item. A shared scroll listener jumps back to position 0
 * once scrolling settles at the right end, after which the timer is kept or started again. Timers
 * are stored in a map keyed by the list, so startAutoScroll and stopAutoScroll must receive the
 * same RecyclerView instance. A shared touch listener pauses the timer on finger down, resumes it
 * on up or cancel, and turns single taps into adapter click callbacks. The data setters repeat the
 * list twenty times before starting the timer.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.BaseChannelAdapter
import app.news.adapter.PhotoCarouselAdapter
import app.news.adapter.SubscribeAdapter
import app.news.adapter.TopicContentAdapter
import app.news.adapter.TopicCoverAdapter
import io.reactivex.Observable
import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 轮播自动滚动工具
 *
 * 统一管理新闻列表中轮播区域（图集/新闻/订阅）的：
 *  - 自动滚动定时器（每秒触发一次，缓慢滚动到最后一项）
 *  - 滚动监听（滚动到末尾后回到第一项重新开始）
 *  - 触摸事件处理（点击）
 *
 * 使用方式：调用 [setPhotoCarouselData] 或 [setNewsData] 设置数据并启动轮播。
 * 调用 [stopAutoScroll] 停止自动滚动。
 */
object CarouselAutoScroller {

    /**
     * One entry per list. A null value is stored when the list had two or fewer items, and
     * stopAutoScroll removes the entry.
     */
    private val disposables: HashMap<RecyclerView, Disposable?> by lazy { HashMap() }

    /**
     * One shared instance of each listener serves every carousel list. The touch listener builds
     * its detectors from the application context of the first list it sees.
     */
    val scrollListener: LoopScrollListener by lazy { LoopScrollListener() }

    val touchListener: CarouselTouchListener by lazy { CarouselTouchListener() }

    /**
     * A single flag shared by every list: it marks that a touch paused a timer, so the matching up
     * or cancel knows to start it again.
     */
    private var isAutoScrolling = false

    /**
     * LinearSmoothScroller multiplies this per-pixel time by the distance to travel, so at
     * densityDpi 480 each pixel takes about 8.3 ms and a 1080 px stretch takes about 9 s.
     */
    class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 每像素耗时 4000 / densityDpi 毫秒，滚动较慢
            return 4000f / displayMetrics.densityDpi
        }
    }

    /**
     * 滚动停止且已到达末尾时，回到第一项重新轮播
     */
    class LoopScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Runs for every list this shared listener is attached to. Only a settle to idle where the
         * list can no longer scroll right triggers the jump back, and that includes a user drag
         * that ends at the last item.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!recyclerView.canScrollHorizontally(1)) {
                    restartAutoScroll(recyclerView)
                }
            }
        }
    }

    /**
     * 列表的触摸与点击事件监听
     */
    class CarouselTouchListener : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Both detectors are built once, on the first intercepted event over a child, and are then
         * shared by every list that uses this listener.
         */
        private var gestureDetector: GestureDetector? = null
        private var scrollDetector: GestureDetector? = null

        private fun createTapDetector(context: Context): GestureDetector {
            return GestureDetector(context, SingleTapListener())
        }

        private fun createScrollDetector(context: Context): GestureDetector {
            return GestureDetector(context, ScrollDirectionListener())
        }

        /**
         * Returns true only for a completed single tap, after the click has been dispatched.
         * Returning true claims the gesture for this listener, so the RecyclerView does not handle
         * that event itself.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.layoutManager?.isSmoothScrolling()
            if (e.action == MotionEvent.ACTION_DOWN) {
                isAutoScrolling = true
                stopAutoScroll(rv)
            } else if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                if (isAutoScrolling) {
                    isAutoScrolling = false
                    startAutoScroll(rv)
                }
            }
            // Events that land between children skip tap detection and leave the parent's
            // intercept setting unchanged.
            val touchedView = rv.findChildViewUnder(e.x, e.y)
            if (gestureDetector == null) {
                gestureDetector = createTapDetector(rv.context.applicationContext)
            }
            if (scrollDetector == null) {
                scrollDetector = createScrollDetector(rv.context.applicationContext)
            }
            if (touchedView != null) {
                // Both detectors must see every event over a child, because GestureDetector
                // recognises a tap or scroll only from the whole down-to-up sequence;
                // onSingleTapUp fires on the ACTION_UP of a short tap.
                val isSingleTap = gestureDetector!!.onTouchEvent(e)
                val isVerticalScroll = scrollDetector!!.onTouchEvent(e)
                if (isSingleTap) {
                    val position = rv.getChildAdapterPosition(touchedView)
                    val adapter = rv.adapter
                    if (adapter is SubscribeAdapter) {
                        val viewHolder = rv.getChildViewHolder(touchedView) as RecyclerView.ViewHolder
                        val viewGroup = viewHolder.itemView as ViewGroup
                        var clickedView: View? = null
                        // Hit-tests the item's direct children in list coordinates by adding the
                        // item's left and top to each child's bounds. Example: with the item at
                        // left 300, a child spanning 20..120 matches e.x from 320 to 420. There is
                        // no break, so when children overlap the last match wins.
                        for (childIndex in 0 until viewGroup.childCount) {
                            val childView = viewGroup.getChildAt(childIndex)
                            val left = touchedView.left
                            val top = touchedView.top
                            if (e.x >= childView.left + left && e.x <= childView.right + left && e.y >= childView.top + top && e.y <= childView.bottom + top) {
                                clickedView = childView
                            }
                        }
                        // Items of the subscribe adapter are cast to NewsItemBean. A hit on the
                        // follow button goes to onFollowClick, and a hit on any other spot goes to
                        // onContentClick.
                        val item = (adapter.items[position] as NewsItemBean).subscribeBean
                        if (clickedView != null && clickedView is FollowButton) {
                            adapter.listener?.onFollowClick(item, clickedView)
                        } else {
                            adapter.listener?.onContentClick(item)
                        }
                    } else if (adapter is BaseChannelAdapter<*, *>) {
                        adapter.getOnItemClickListener()?.onItemClick(adapter, touchedView, position)
                    }
                    return true
                }
                // During a mostly vertical drag the parent may intercept, so an enclosing vertical
                // list can scroll. For downs, taps and horizontal drags the parent is blocked, so
                // the carousel keeps the gesture.
                rv.parent.requestDisallowInterceptTouchEvent(isVerticalScroll.not())
            }
            return false
        }

        private class ScrollDirectionListener : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // True only when this step's vertical distance exceeds the horizontal, for example
                // dx 3 and dy 10; equal distances count as horizontal.
                if (abs(distanceY) > abs(distanceX)) {
                    return true
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }

        private class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                return true
            }
        }
    }

    /**
     * Each tick builds a new scroller aimed at the adapter's current last item, which restarts the
     * slow scroll toward the end once a second. A tick is skipped while the list is detached or
     * its left edge is clipped, meaning the visible rect's left is not 0.
     */
    private fun scrollToNextItem(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?, t: Long) {
        if (!recyclerView.isAttachedToWindow) return
        val rect = Rect()
        recyclerView.getLocalVisibleRect(rect)
        if (rect.left != 0) return
        val context = recyclerView.context
        val smoothScroller = SlowSmoothScroller(context)
        val targetPosition = if (adapter != null) adapter.itemCount - 1 else 0
        smoothScroller.setTargetPosition(targetPosition)
        val layoutManger = recyclerView.layoutManager ?: return
        layoutManger.startSmoothScroll(smoothScroller)
    }

    /**
     * Lists with two or fewer items get no timer, and the caller stores null. Observable.interval
     * emits on RxJava's computation scheduler, so observeOn(mainThread) is what moves each tick
     * onto the UI thread. The adapter is captured once, but its itemCount is read on every tick.
     */
    private fun startAutoScrollTimer(recyclerView: RecyclerView): Disposable? {
        val adapter = recyclerView.adapter
        val itemCount = adapter?.itemCount ?: 0
        return if (itemCount > 2) {
            Observable.interval(1000L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                scrollToNextItem(recyclerView, adapter, it)
            }
        } else {
            null
        }
    }

    /**
     * 停止滚动并取消定时器
     */
    fun stopAutoScroll(recyclerView: RecyclerView) {
        // Does nothing for a list that was never started. Otherwise it halts any running smooth
        // scroll and removes the entry, so the next startAutoScroll creates a fresh timer.
        if (disposables.containsKey(recyclerView)) {
            recyclerView.stopScroll()
            disposables.remove(recyclerView)?.dispose()
        }
    }

    /**
     * Removing the listeners first means a list never holds two copies of the shared listeners
     * when startAutoScroll runs repeatedly.
     */
    fun attachListeners(recyclerView: RecyclerView) {
        detachListeners(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnItemTouchListener(touchListener)
    }

    fun detachListeners(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnItemTouchListener(touchListener)
    }

    /**
     * 回到第一项并重新开启自动滚动
     */
    private fun restartAutoScroll(recyclerView: RecyclerView) {
        // Jumps to index 0 without animation. A timer that is still running is kept, so the next
        // tick starts the slow scroll again from the start.
        recyclerView.scrollToPosition(0)
        startAutoScroll(recyclerView)
    }

    /**
     * 开启或者保持轮播
     */
    fun startAutoScroll(recyclerView: RecyclerView) {
        // A running timer is kept; a disposed one, or none from a list that had too few items, is
        // started again.
        if (disposables.containsKey(recyclerView)) {
            val disposable = disposables[recyclerView]
            if (disposable != null && !disposable.isDisposed()) {
                return
            }
        }
        // Replaces a disposed timer or a stored null. Item count is checked again here, so a list
        // that has grown past two items now gets a timer.
        disposables[recyclerView] = startAutoScrollTimer(recyclerView)
        attachListeners(recyclerView)
    }

    fun setPhotoCarouselData(recyclerView: RecyclerView, photoCarouselCardBeans: List<PhotoCarouselCardBean>) {
        val adapter = recyclerView.adapter
        // With 3 cards the adapter receives 60 items, so the slow scroll covers a long way before
        // the end-of-list jump. The timer is started even when the adapter is of another type.
        if (adapter != null && adapter is PhotoCarouselAdapter) {
            // 将数据重复 20 份并平铺
            adapter.setData(List(20) { photoCarouselCardBeans }.flatten())
        }
        startAutoScroll(recyclerView)
    }

    fun setNewsData(recyclerView: RecyclerView, newsItemBeans: List<NewsItemBean>) {
        val adapter = recyclerView.adapter
        // Only the three listed adapter types receive the repeated list. Any other adapter keeps
        // its data, but startAutoScroll still runs.
        if (adapter != null) {
            // 将数据重复 20 份并平铺
            if (adapter is TopicContentAdapter) {
                adapter.setData(true, List(20) { newsItemBeans }.flatten())
            } else if (adapter is SubscribeAdapter) {
                adapter.updateItems(true, List(20) { newsItemBeans }.flatten())
            } else if (adapter is TopicCoverAdapter) {
                adapter.setData(true, List(20) { newsItemBeans }.flatten())
            }
        }
        startAutoScroll(recyclerView)
    }
}
