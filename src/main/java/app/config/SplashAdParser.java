package app.config;

import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the splash ad config (ad.adjson): a SplashADResult in JSON, with its video and picture
 * lists.
 */
public class SplashAdParser {

    /**
     * Parses a splash ad response. A failed response, an empty body or text that isn't the config
     * throws, so the caller keeps what it had instead of storing an empty config.
     */
    public static SplashADResult parse(Response<ResponseBody> response) throws IOException {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            throw new IOException("splash ad request failed: " + (response == null ? "no response" : response.code()));
        }
        String json = response.body().string();
        SplashADResult result = new Gson().fromJson(json, SplashADResult.class);
        if (result == null) {
            throw new IOException("empty splash ad config");
        }
        return result;
    }
}
