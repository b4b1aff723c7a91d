package helper;

import android.text.TextUtils;

/**
 * The title of the web page in front and whether it shows (a page in front passes true, a page
 * going to the back false). A page's title can come from the page's address:
 * {@link #queryTitle} answers the info last given for that address.
 */
public class TitleManager {
    private static final TitleManager INSTANCE = new TitleManager();

    private TitleInfo current;
    private boolean shown;

    /** A page's address and title. */
    public static class TitleInfo {
        public final String url;
        public final String title;

        public TitleInfo(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    public interface Callback {
        void onResult(TitleInfo info);
    }

    public static TitleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateTitle(String title, boolean show) {
        updateTitleWithInfo(new TitleInfo(null, title), show);
    }

    public synchronized void updateTitleWithInfo(TitleInfo info, boolean show) {
        current = info;
        shown = show;
    }

    /** The info known for url, or null. */
    public void queryTitle(String url, Callback callback) {
        TitleInfo info;
        synchronized (this) {
            info = current != null && !TextUtils.isEmpty(url) && TextUtils.equals(url, current.url) ? current : null;
        }
        callback.onResult(info);
    }
}
