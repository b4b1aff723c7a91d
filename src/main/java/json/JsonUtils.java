package json;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Gson in one place. Text that isn't JSON of the asked type gives null, not an exception.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Reads the query parameters of a link (e.g. "app://?meetingId=12&isVideoConfer=1") as the
     * fields of cls: each parameter name is a field name, its value the field's value.
     */
    public static <T> T fromUri(Uri uri, Class<T> cls) {
        // An opaque link ("scheme:rest") has no query part to read.
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        JsonObject object = new JsonObject();
        for (String name : uri.getQueryParameterNames()) {
            object.addProperty(name, uri.getQueryParameter(name));
        }
        try {
            return GSON.fromJson(object, cls);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}
