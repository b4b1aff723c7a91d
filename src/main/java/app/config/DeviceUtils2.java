/*
 * Produces an identifier for this install and keeps it in a KeyValueStore under "xhmm_app_id".
 * getOrCreateAppId returns the stored value when there is one. Otherwise it takes a random UUID if
 * AppFeatureConfig reports the first basic function as shown, or the device-derived one from
 * getDeviceUuid, and then strips the hyphens and stores the result. getDeviceUuid tries ANDROID_ID
 * first, then the telephony device id when READ_PHONE_STATE is granted, and falls back to a random
 * UUID.
 */
package app.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import storage.KeyValueStore;
import sg.AppContextProvider;

/**
 * 获取设备uuid工具类.
 */
public class DeviceUtils2 {
    public static String getDeviceUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            // nameUUIDFromBytes builds an MD5-based UUID, so the same ANDROID_ID always yields the
            // same string across calls.
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8)).toString();
            }
        }
        // Reached when both sources are empty or the permission is missing; the value differs on
        // every call, so it only stays stable once getOrCreateAppId stores it.
        return UUID.randomUUID().toString();
    }

    public static String getAppId() {
        Context context = AppContextProvider.getContext();
        return getOrCreateAppId(context);
    }

    public static String getOrCreateAppId(Context context) {
        KeyValueStore manager = new KeyValueStore();
        String appId = manager.getString("xhmm_app_id", "");
        if (TextUtils.isEmpty(appId)) {
            // A non-empty stored id skips this block, so the choice between random and
            // device-derived happens only on the first call.
            if (AppFeatureConfig.isFirstBasicFunctionShown(context)) {
                appId = UUID.randomUUID().toString();
            } else {
                appId = getDeviceUuid(context);
            }
        }
        // A 36-char UUID becomes 32 hex chars; a stored id already has no hyphens, so this is a
        // no-op on later calls, yet the store is still rewritten each time.
        appId = appId.replace("-", "");
        manager.putString("xhmm_app_id", appId);
        return appId;
    }
}
