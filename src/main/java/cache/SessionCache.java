package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory data that lives as long as the main screen; cleared when it closes.
 */
public class SessionCache {

    private static final SessionCache INSTANCE = new SessionCache();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static SessionCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
