package util;

import android.util.Log;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents the user opened (id and content type), newest last. Kept in memory.
 */
public class NewsItemRecorder {
    private static final String TAG = "NewsItemRecorder";
    private static final int MAX_ITEMS = 500;
    private static final List<NewsItemBean> items = new ArrayList<>();

    public static synchronized void record(NewsItemBean item) {
        if (items.size() == MAX_ITEMS) {
            items.remove(0);
        }
        items.add(item);
        Log.d(TAG, "opened id=" + item.getId() + " type=" + item.getContentType());
    }
}
