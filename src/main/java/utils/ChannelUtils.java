package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import sg.AppContextProvider;

/**
 * Reads the application's manifest meta-data (distribution channel, SDK keys).
 */
public class ChannelUtils {

    /** The meta-data value as text, or null when the manifest has no such entry. */
    public static String getMetaData(String key) {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(key);
            return value != null ? value.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
