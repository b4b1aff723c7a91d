package app.common;

/**
 * Remembers how far the app's start has come (0: splash, 1: leaving the splash for the next
 * page).
 */
public class LaunchTracker {

    private static final LaunchTracker INSTANCE = new LaunchTracker();

    private int launchStage;

    public static LaunchTracker getInstance() {
        return INSTANCE;
    }

    public void setLaunchStage(int stage) {
        launchStage = stage;
    }
}
