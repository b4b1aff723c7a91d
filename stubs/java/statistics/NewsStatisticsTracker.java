package statistics;

// Stand-in for the news analytics SDK, which can't run here: events are kept in memory.

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import analytics.UserIdProvider;
import datarun.DataRunListener;

/**
 * News analytics: app start, push and tab clicks, news and banner clicks, channel visits. Each
 * event is kept (with the user id of the moment) in the order it happened.
 */
public class NewsStatisticsTracker {
    private static final String TAG = "NewsStatistics";
    private static final int MAX_EVENTS = 500;
    private static volatile NewsStatisticsTracker instance;

    private final List<String> events = new ArrayList<>();
    private Application application;
    private UserIdProvider userIdProvider;
    private final List<DataRunListener> dataRunListeners = new ArrayList<>();

    public static NewsStatisticsTracker getInstance() {
        if (instance == null) {
            synchronized (NewsStatisticsTracker.class) {
                if (instance == null) {
                    instance = new NewsStatisticsTracker();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setUserIdProvider(UserIdProvider userIdProvider) {
        this.userIdProvider = userIdProvider;
    }

    public void onAppStart() {
        record("app_start");
    }

    public void onPushClick(String id, String title) {
        record("push_click", "id", id, "title", title);
    }

    public void onTabClick(String name) {
        record("tab_click", "name", name);
    }

    public void trackNewsClick(String id, String title, String channelId, String channelName, String url) {
        record("news_click", "id", id, "title", title, "channelId", channelId, "channelName", channelName, "url", url);
    }

    public void trackBannerClick(String id, String title, String channelId, String channelName, String url) {
        record("banner_click", "id", id, "title", title, "channelId", channelId, "channelName", channelName, "url", url);
    }

    /**
     * A channel entered (true) or left (false).
     */
    public void trackChannelVisit(boolean enter, String channelName) {
        record(enter ? "channel_enter" : "channel_leave", "channelName", channelName);
    }

    /** Hears the data-run page's events (read, share, ...) until removed. */
    public synchronized void addDataRunListener(DataRunListener listener) {
        dataRunListeners.add(listener);
    }

    public synchronized void removeDataRunListener(DataRunListener listener) {
        dataRunListeners.remove(listener);
    }

    private synchronized void record(String event, String... keyValues) {
        if (application == null) {
            // Not initialised yet: the SDK drops events until init.
            return;
        }
        StringBuilder line = new StringBuilder(event);
        line.append(" userId=").append(userIdProvider == null ? "" : userIdProvider.getUserId());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            line.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(line.toString());
        Log.d(TAG, line.toString());
    }
}
