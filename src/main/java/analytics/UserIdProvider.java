package analytics;

/**
 * Tells the news statistics which user the events belong to.
 */
public interface UserIdProvider {
    /** The current user's id, "" when logged out. */
    String getUserId();
}
