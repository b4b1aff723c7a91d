package app.statistic;

import java.util.HashMap;
import java.util.Map;

/**
 * Which tab each shown page fragment belongs to, keyed by the fragment's hashCode, so page
 * statistics can name the tab of a fragment.
 */
public class TabStatisticsManager {
    private static volatile TabStatisticsManager instance;

    private final Map<Integer, TabItem> tabs = new HashMap<>();
    /** The hashCode of the page fragment shown now (0 while none is). */
    private int current;

    public static TabStatisticsManager getInstance() {
        if (instance == null) {
            synchronized (TabStatisticsManager.class) {
                if (instance == null) {
                    instance = new TabStatisticsManager();
                }
            }
        }
        return instance;
    }

    public synchronized void record(int fragmentHash, TabItem tabItem) {
        tabs.put(fragmentHash, tabItem);
    }

    /** Marks the page fragment with this hashCode as the one shown now. */
    public synchronized void setCurrent(int fragmentHash) {
        current = fragmentHash;
    }
}
