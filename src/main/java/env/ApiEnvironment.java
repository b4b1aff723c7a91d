package env;

/**
 * Where the points service takes submits. Each "app key" names the endpoint of one points
 * account (task points, activity points, coins); callers pass it as the request URL, so each is
 * a path relative to the API base URL.
 */
public final class ApiEnvironment {

    public static final ApiEnvironment INSTANCE = new ApiEnvironment();

    private ApiEnvironment() {
    }

    /** Signed task points (read, share, comment, ...). */
    public String getAppKey() {
        return "api/integral/task/submit";
    }

    /** Points for taking part in an activity. */
    public String getActivityAppKey() {
        return "api/integral/activity/submit";
    }

    /** Coins for taking part in an activity. */
    public String getCoinAppKey() {
        return "api/coin/activity/submit";
    }
}
