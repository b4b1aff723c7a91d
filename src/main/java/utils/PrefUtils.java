/*
 * Reads and writes one SharedPreferences file whose name is the package name plus "_preferences",
 * the name Android gives its default preferences file. The file is looked up again on every call.
 * Getters return false, 0 or "" unless a default is passed, and every put saves with apply. Maps
 * are stored as a JSON string: putMap writes it and getMap parses it back, keeping the keys in
 * order.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's settings and flags, kept in its default SharedPreferences file. Maps are stored as
 * JSON text.
 */
public class PrefUtils {

    /**
     * Every accessor goes through this method, so all keys share one private file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** A modifiable copy of the stored map; empty when nothing (or nothing readable) is stored. */
    public static Map<String, String> getMap(Context context, String key) {
        Map<String, String> map = new LinkedHashMap<>();
        String json = getString(context, key);
        // Both an absent key and the empty string that putMap writes for a null map end up here,
        // and the result is an empty map.
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken keeps the generic type so Gson builds a LinkedHashMap,
                // which keeps the keys in the order they appear in the JSON.
                Map<String, String> stored = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
                // fromJson can return null, for example for the stored text "null".
                if (stored != null) {
                    map.putAll(stored);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static void putMap(Context context, String key, Map<String, String> map) {
        putString(context, key, map == null ? "" : new Gson().toJson(map));
    }
}
