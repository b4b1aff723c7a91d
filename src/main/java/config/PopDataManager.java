package config;

import android.text.TextUtils;
import android.util.Log;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.SiteInfoApi;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The channels' float entries and pop-ups, read from the two JSON files the site config names
 * (floatJsonPath and ejectJsonPath). Each file is a list of entries (a JSON array, or an object
 * with a "list" array); an entry is a PopDataBean plus the "channelId" of the channel it belongs to.
 */
public class PopDataManager {
    private static final String TAG = "PopDataManager";
    private static volatile PopDataManager instance;

    private final Map<String, List<PopDataBean>> floatData = new HashMap<>();
    private final Map<String, PopDataBean> popData = new HashMap<>();

    public static PopDataManager getInstance() {
        if (instance == null) {
            synchronized (PopDataManager.class) {
                if (instance == null) {
                    instance = new PopDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 频道浮窗列表，没有时为空列表
     */
    public synchronized List<PopDataBean> getFloatDataList(String channelId) {
        List<PopDataBean> list = channelId == null ? null : floatData.get(channelId);
        return list == null ? Collections.<PopDataBean>emptyList() : new ArrayList<>(list);
    }

    /**
     * 频道弹窗，没有时为 null
     */
    public synchronized PopDataBean getPopData(String channelId) {
        return channelId == null ? null : popData.get(channelId);
    }

    /**
     * Reloads both files in the background. An empty path clears its data; a failed request keeps
     * what was loaded before.
     */
    public void load(String floatJsonPath, String ejectJsonPath) {
        if (TextUtils.isEmpty(floatJsonPath)) {
            synchronized (this) {
                floatData.clear();
            }
        } else {
            fetch(floatJsonPath, true);
        }
        if (TextUtils.isEmpty(ejectJsonPath)) {
            synchronized (this) {
                popData.clear();
            }
        } else {
            fetch(ejectJsonPath, false);
        }
    }

    private void fetch(String url, final boolean isFloat) {
        RetrofitManager.getInstance().create(SiteInfoApi.class)
                .getByUrl(url)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onLoaded(response, isFloat),
                        throwable -> Log.w(TAG, "load failed: " + url, throwable));
    }

    private void onLoaded(Response<ResponseBody> response, boolean isFloat) throws Exception {
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        Map<String, List<PopDataBean>> byChannel = parse(response.body().string());
        synchronized (this) {
            if (isFloat) {
                floatData.clear();
                floatData.putAll(byChannel);
            } else {
                popData.clear();
                for (Map.Entry<String, List<PopDataBean>> entry : byChannel.entrySet()) {
                    // A channel shows one pop-up: the first entry for it.
                    popData.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
    }

    /** The entries of a pop/float JSON file: an array, or the array under "list"; null otherwise. */
    public static JsonArray entries(String json) {
        JsonElement root = JsonParser.parseString(json);
        if (root.isJsonArray()) {
            return root.getAsJsonArray();
        } else if (root.isJsonObject() && root.getAsJsonObject().has("list")
                && root.getAsJsonObject().get("list").isJsonArray()) {
            return root.getAsJsonObject().getAsJsonArray("list");
        }
        return null;
    }

    private static Map<String, List<PopDataBean>> parse(String json) {
        Map<String, List<PopDataBean>> byChannel = new HashMap<>();
        JsonArray entries = entries(json);
        if (entries == null) {
            return byChannel;
        }
        Gson gson = new Gson();
        for (JsonElement element : entries) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entry = element.getAsJsonObject();
            if (!entry.has("channelId") || entry.get("channelId").isJsonNull()) {
                continue;
            }
            String channelId = entry.get("channelId").getAsString();
            PopDataBean bean = gson.fromJson(entry, PopDataBean.class);
            List<PopDataBean> list = byChannel.get(channelId);
            if (list == null) {
                list = new ArrayList<>();
                byChannel.put(channelId, list);
            }
            list.add(bean);
        }
        return byChannel;
    }
}
