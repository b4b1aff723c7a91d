package parser;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads a query string ("a=1&b=2", without the "?") into its names and decoded values. */
public class UrlQueryParser {

    /** The query's pairs in order; a name without "=" gets "". Null for an empty query. */
    public static Map<String, String> parse(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(Uri.decode(name), Uri.decode(value));
        }
        return params;
    }
}
