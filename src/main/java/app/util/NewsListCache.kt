/*
 * Holds one news list for handing between screens. setCachedNews stores the list, and
 * drainCachedNews returns parcel-made copies and clears the cache, so a second drain returns an
 * empty list.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable
import com.dravator.basic.dao.model.response.news.NewsItemBean

object NewsListCache {
    private var cachedNews: List<out NewsItemBean>? = null

    fun setCachedNews(list: List<NewsItemBean>?) { cachedNews = list }

    /**
     * Returns an empty list, never null, when nothing was cached. Items whose copy reads back as
     * null are dropped.
     */
    fun drainCachedNews(): List<NewsItemBean> {
        val src = cachedNews
        val out = ArrayList<NewsItemBean>()
        if (src != null) {
            for (it in src) {
                val clone = cloneParcelable(it)
                if (clone != null) out.add(clone)
            }
        }
        cachedNews = null
        return out
    }

    /**
     * Deep-copies by writing the object into a Parcel, rewinding to position 0 and reading it back
     * with the object's own class loader. The finally block recycles the parcel even if reading
     * throws.
     */
    fun <T : Parcelable> cloneParcelable(objectToClone: T): T? {
        var parcel: Parcel? = null
        try {
            parcel = Parcel.obtain()
            parcel.writeParcelable(objectToClone, 0)
            parcel.setDataPosition(0)
            val createdObject: T? = parcel.readParcelable(objectToClone.javaClass.classLoader)
            return createdObject
        } finally {
            parcel?.recycle()
        }
    }
}
