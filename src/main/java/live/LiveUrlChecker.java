package live;

import android.text.TextUtils;

/**
 * Tells the live-broadcast addresses: the live marker "MediaConvergenceXinhua-LIVE..." or the
 * hosted live page that stands for it.
 */
public class LiveUrlChecker {
    public static final LiveUrlChecker INSTANCE = new LiveUrlChecker();

    public static final String LIVE_MARKER = "MediaConvergenceXinhua-LIVE";
    public static final String LIVE_PAGE = "https://app.news-portal.example/statics/live-h5/index.html";

    public boolean isLiveUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.contains(LIVE_MARKER) || url.startsWith(LIVE_PAGE));
    }
}
