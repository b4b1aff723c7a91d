package pl;

import app.util.StatisticsDispatcher;

/**
 * The signed-in user that the statistics services attribute their events to.
 */
public class UserTracker {

    public static void setUserId(String userId) {
        StatisticsDispatcher.getInstance().setUserId(userId);
    }
}
