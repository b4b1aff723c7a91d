package util;

import report.StatisticsReporter;

/** Page visits for the statistics: a named page shown (its start) and hidden (its end). */
public class PageStatistics {
    private static final PageStatistics INSTANCE = new PageStatistics();

    public static PageStatistics getInstance() {
        return INSTANCE;
    }

    public void setVisible(String pageName, boolean visible) {
        StatisticsReporter.reportEvent(visible, 0, pageName);
    }
}
