package config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.data.HomeDataHelper;

/**
 * The site config as a plain JSON object, for the settings the site config model doesn't name
 * (e.g. "carouselType"). init reads the text that the last site config request stored; before
 * that, or when nothing readable is stored, the config is an empty object.
 */
public class JsonConfig {

    private static final JsonConfig INSTANCE = new JsonConfig();

    private volatile JsonObject config = new JsonObject();

    public static JsonConfig getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        String json = new HomeDataHelper(context).getSiteJson();
        JsonObject parsed = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        INSTANCE.config = parsed != null ? parsed : new JsonObject();
    }

    /** Never null. */
    public JsonObject getConfig() {
        return config;
    }
}
