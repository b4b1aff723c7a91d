package stats;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * User behaviour statistics of the main screen: tab clicks, points actions and the time spent in
 * the app, for the current user. Kept in memory in the order they happened.
 */
public class BehaviorStatistics {
    private static final String TAG = "BehaviorStatistics";
    private static final int MAX_EVENTS = 500;
    private static volatile BehaviorStatistics instance;

    private final List<String> events = new ArrayList<>();
    private String userId = "";

    public static BehaviorStatistics getInstance() {
        if (instance == null) {
            synchronized (BehaviorStatistics.class) {
                if (instance == null) {
                    instance = new BehaviorStatistics();
                }
            }
        }
        return instance;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public void onTabClick(String name) {
        record("tab_click name=" + name);
    }

    /**
     * A points action (AddIntegralEvent: type, option type, content id).
     */
    public void onIntegral(int type, int optionType, String id) {
        record("integral type=" + type + " optionType=" + optionType + " id=" + id);
    }

    /**
     * Leaving the app: the time since the main screen was created (createTime, epoch ms).
     */
    public void onExit(long createTime) {
        record("exit duration=" + Math.max(0, System.currentTimeMillis() - createTime) + "ms");
    }

    private synchronized void record(String event) {
        String line = event + " userId=" + userId;
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(line);
        Log.d(TAG, line);
    }
}
