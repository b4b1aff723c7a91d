/*
 * Lets Room store a list of PhotoBean in one text column as Gson JSON and rebuild it; null maps to
 * null both ways.
 */
package com.dravator.rmcb.dao.model.work.converter;

import androidx.room.TypeConverter;

import com.dravator.rmcb.dao.model.response.work.PhotoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Stores a draft's list of PhotoBean as JSON text in its column. */
public class PhoneBeanTypeConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String toJson(List<PhotoBean> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<PhotoBean> fromJson(String json) {
        // The TypeToken subclass carries List<PhotoBean> past erasure, so "[]" comes back as an
        // empty list of PhotoBean.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<PhotoBean>>() {
        }.getType());
    }
}
