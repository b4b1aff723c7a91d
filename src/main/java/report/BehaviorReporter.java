package report;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Behaviour reports by event code (e.g. 40003 channel view): the start of a behaviour and its
 * end with the time it began. Kept in memory in the order they were made.
 */
public class BehaviorReporter {
    private static final String TAG = "BehaviorReporter";
    private static final int MAX_REPORTS = 500;
    private static volatile BehaviorReporter instance;

    private final List<String> reports = new ArrayList<>();

    public static BehaviorReporter getInstance() {
        if (instance == null) {
            synchronized (BehaviorReporter.class) {
                if (instance == null) {
                    instance = new BehaviorReporter();
                }
            }
        }
        return instance;
    }

    public void reportStart(int event, int action, String id) {
        report("start event=" + event + " action=" + action + " id=" + id);
    }

    /**
     * The end of a behaviour; startTime is when it began (epoch ms, as text).
     */
    public void reportEnd(int event, int action, String id, String startTime) {
        report("end event=" + event + " action=" + action + " id=" + id + " startTime=" + startTime);
    }

    private synchronized void report(String line) {
        if (reports.size() == MAX_REPORTS) {
            reports.remove(0);
        }
        reports.add(line);
        Log.d(TAG, line);
    }
}
