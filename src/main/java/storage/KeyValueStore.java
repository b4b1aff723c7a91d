/*
 * Wraps one private SharedPreferences file: each instance opens it through the application context
 * when constructed, reads return the given default when a key is absent, and writes are applied
 * asynchronously with apply.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import sg.AppContextProvider;

/**
 * A small persistent key/value store (app id, agreed notices), in its own SharedPreferences file.
 */
public class KeyValueStore {

    private static final String FILE = "key_value_store";

    private final SharedPreferences prefs;

    public KeyValueStore() {
        // Construct only after the application instance exists, since getContext returns null
        // before then.
        prefs = AppContextProvider.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
