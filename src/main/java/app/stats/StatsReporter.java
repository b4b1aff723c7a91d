package app.stats;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad and page statistics by event code (40000 splash ad): single events (exposure 1002, click 0)
 * and impressions of several items at once. Kept in memory in the order they were made.
 */
public class StatsReporter {
    private static final String TAG = "StatsReporter";
    private static final int MAX_EVENTS = 500;
    private static volatile StatsReporter instance;

    private final List<String> events = new ArrayList<>();

    public static StatsReporter getInstance() {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter();
                }
            }
        }
        return instance;
    }

    public void trackEvent(int eventId, int action, String id) {
        record("event " + eventId + " action=" + action + " id=" + id);
    }

    /**
     * Impressions of several items; ids is a JSON array of their ids, e.g. ["1","2"].
     */
    public void trackImpressions(int eventId, String ids) {
        record("impressions " + eventId + " ids=" + ids);
    }

    private synchronized void record(String line) {
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(line);
        Log.d(TAG, line);
    }
}
