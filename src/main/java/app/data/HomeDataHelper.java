package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.RequestSplashADParam;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.alireview.AliTokenResponse;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.dravator.basic.dao.model.response.news.AddIntegralHZResponse;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The app's local records: the last site config (parsed and as text), the splash ads per site,
 * the chosen area, points task records, the handled clipboard text and the content-scan token.
 * Each record is kept as JSON in one private SharedPreferences file; a missing or unreadable
 * record reads as null.
 */
public class HomeDataHelper {

    private static final String FILE = "home_data";
    private static final String KEY_SITE_INFO = "site_info";
    private static final String KEY_SITE_JSON = "site_json";
    private static final String KEY_SPLASH_AD = "splash_ad_";
    private static final String KEY_SELECTED_AREA = "selected_area";
    private static final String KEY_INTEGRAL = "integral_";
    private static final String KEY_TASK_RECORD = "task_record_";
    private static final String KEY_CLIPBOARD = "clipboard";
    private static final String KEY_ALI_TOKEN = "ali_token";

    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    public HomeDataHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public RequestSiteInfoResult getSiteInfo() {
        return read(KEY_SITE_INFO, RequestSiteInfoResult.class);
    }

    public void saveSiteInfo(RequestSiteInfoResult result) {
        write(KEY_SITE_INFO, result);
    }

    /** The site config as the server sent it, so keys the model doesn't name can still be read. */
    public String getSiteJson() {
        return prefs.getString(KEY_SITE_JSON, null);
    }

    public void saveSiteJson(String json) {
        prefs.edit().putString(KEY_SITE_JSON, json).apply();
    }

    /** Keeps the splash ads fetched for one site. */
    public void saveSplashAd(String siteId, SplashADResult result) {
        write(KEY_SPLASH_AD + siteId, result);
    }

    /**
     * The splash ads kept for the current site (the theme's site id), or null when none were
     * fetched yet. The param carries no filter of its own.
     */
    public SplashADResult requestSplashAd(RequestSplashADParam param) {
        return read(KEY_SPLASH_AD + AppThemeInstance.getInstance().getSiteId(), SplashADResult.class);
    }

    /** The area (district channel) the user picked. */
    public void saveSelectedArea(ChannelBean area) {
        write(KEY_SELECTED_AREA, area);
    }

    /** Keeps a points result under its task code (e.g. "keepOnLine"). */
    public void saveIntegral(AddIntegralResponse response) {
        if (response != null) {
            write(KEY_INTEGRAL + response.getCode(), response);
        }
    }

    /** The last points result of a task code, or null. */
    public AddIntegralResponse getTaskRecord(String code) {
        return read(KEY_INTEGRAL + code, AddIntegralResponse.class);
    }

    /** Keeps the server's answer to a points task by task id. */
    public void saveTaskRecord(int taskId, BaseResponse3<AddIntegralHZResponse> response) {
        write(KEY_TASK_RECORD + taskId, response);
    }

    /** The last answer kept for a points task id, or null. */
    public BaseResponse3<AddIntegralHZResponse> queryTaskRecord(int taskId) {
        Type type = new TypeToken<BaseResponse3<AddIntegralHZResponse>>() {
        }.getType();
        String json = prefs.getString(KEY_TASK_RECORD + taskId, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Remembers clipboard text already acted on, so it is handled once. */
    public void saveClipboard(String text) {
        prefs.edit().putString(KEY_CLIPBOARD, text).apply();
    }

    public String getSavedClipboard() {
        return prefs.getString(KEY_CLIPBOARD, null);
    }

    public void saveAliToken(AliTokenResponse token) {
        write(KEY_ALI_TOKEN, token);
    }

    private void write(String key, Object value) {
        prefs.edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    private <T> T read(String key, Class<T> cls) {
        String json = prefs.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
