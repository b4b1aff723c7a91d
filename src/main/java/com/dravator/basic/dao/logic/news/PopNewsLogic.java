package com.dravator.basic.dao.logic.news;

import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import api.SiteInfoApi;
import config.PopDataManager;
import io.reactivex.Observable;

/**
 * Loads the app's pop-up or float entry from the JSON file the site config names (ejectJsonPath
 * or floatJsonPath, passed as PopNewsParams' jsonUrl). The file is a list of entries (a JSON
 * array, or an object with a "list" array); the app's entry is the first one. Callers tell a
 * failure of this request by this class's name.
 */
public class PopNewsLogic {
    private final String jsonUrl;

    public PopNewsLogic(PopNewsParams params) {
        this.jsonUrl = params.getMap().get("jsonUrl");
    }

    /** Emits the first entry; an empty file, a failed response or a bad URL is an error. */
    public Observable<PopDataBean> load() {
        if (TextUtils.isEmpty(jsonUrl)) {
            return Observable.error(new IllegalArgumentException("no pop json url"));
        }
        return RetrofitManager.getInstance().create(SiteInfoApi.class)
                .getByUrl(jsonUrl)
                .map(response -> {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IllegalStateException("pop json " + jsonUrl + ": HTTP " + response.code());
                    }
                    PopDataBean bean = firstEntry(response.body().string());
                    if (bean == null) {
                        throw new IllegalStateException("pop json " + jsonUrl + ": no entry");
                    }
                    return bean;
                });
    }

    private static PopDataBean firstEntry(String json) {
        JsonArray entries = PopDataManager.entries(json);
        if (entries == null) {
            return null;
        }
        for (JsonElement entry : entries) {
            if (entry.isJsonObject()) {
                return new Gson().fromJson(entry, PopDataBean.class);
            }
        }
        return null;
    }
}
