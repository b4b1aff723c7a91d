package app.config;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

/**
 * Turns a raw channel news file (list.json) into its NewsContentResult; an empty body gives an
 * empty result.
 */
public class ResponseParser {

    public static NewsContentResult parseNewsContent(ResponseBody body) throws Exception {
        NewsContentResult result = new Gson().fromJson(body.string(), NewsContentResult.class);
        return result == null ? new NewsContentResult() : result;
    }
}
