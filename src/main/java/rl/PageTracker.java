package rl;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Page-view tracking: the page (tab) on screen and the pages shown before it. The member names
 * are the ones the home fragment calls.
 */
public class PageTracker {
    private static final String TAG = "PageTracker";
    private static final int MAX_PAGES = 200;
    private static volatile PageTracker instance;

    private final List<String> pages = new ArrayList<>();
    private String currentPage;

    /**
     * The tracker.
     */
    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                }
            }
        }
        return instance;
    }

    /**
     * A page came on screen (by its name); showing the same page again counts once.
     */
    public synchronized void onPageShown(String pageName) {
        if (pageName == null || pageName.equals(currentPage)) {
            return;
        }
        currentPage = pageName;
        if (pages.size() == MAX_PAGES) {
            pages.remove(0);
        }
        pages.add(pageName);
        Log.d(TAG, "page " + pageName);
    }
}
