/*
 * A lazily created singleton holding a map of user properties; put and remove are synchronized on
 * the instance, so callers on different threads never change the map at the same time.
 */
package tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties of the current user (e.g. "user_id") that the analytics attach to their events.
 */
public class UserPropertyManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile UserPropertyManager instance;

    private final Map<String, String> properties = new HashMap<>();

    public static UserPropertyManager getInstance() {
        if (instance == null) {
            synchronized (UserPropertyManager.class) {
                if (instance == null) {
                    instance = new UserPropertyManager();
                }
            }
        }
        return instance;
    }

    public synchronized void put(String key, String value) {
        properties.put(key, value);
    }

    public synchronized void remove(String key) {
        properties.remove(key);
    }
}
