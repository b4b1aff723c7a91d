/*
 * Lets Room keep a list of FastFileData in one text column by turning it into JSON with Gson and
 * back again; null stays null in both directions.
 */
package com.dravator.rmcb.dao.model.work.converter;

import androidx.room.TypeConverter;

import com.dravator.rmcb.dao.model.response.work.FastFileData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Stores a draft's list of FastFileData as JSON text in its column. */
public class FastFileDateTypeConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String toJson(List<FastFileData> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<FastFileData> fromJson(String json) {
        // The anonymous TypeToken keeps the element type that erasure would drop, so
        // "[{"url":"a.jpg"}]" gives one FastFileData with that url.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<FastFileData>>() {
        }.getType());
    }
}
