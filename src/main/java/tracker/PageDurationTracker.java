package tracker;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The time spent on content pages: each closed page's id and how long it was shown. Kept in
 * memory in the order the pages closed.
 */
public class PageDurationTracker {
    private static final String TAG = "PageDurationTracker";
    private static final int MAX_RECORDS = 500;
    private static volatile PageDurationTracker instance;

    private final List<String> records = new ArrayList<>();

    public static PageDurationTracker getInstance() {
        if (instance == null) {
            synchronized (PageDurationTracker.class) {
                if (instance == null) {
                    instance = new PageDurationTracker();
                }
            }
        }
        return instance;
    }

    /** A page closes now; enterTime is when it was first shown (epoch ms). */
    public synchronized void record(String pageId, long enterTime) {
        String line = "page=" + pageId + " duration=" + Math.max(0, System.currentTimeMillis() - enterTime) + "ms";
        if (records.size() == MAX_RECORDS) {
            records.remove(0);
        }
        records.add(line);
        Log.d(TAG, line);
    }
}
