/*
 * Checks the two ids DeviceUtils2 derives. getOrCreateAppId turns ANDROID_ID into a name-based
 * UUID without dashes and keeps its first value. getDeviceUuid uses the telephony device id, when
 * ANDROID_ID is empty, only once READ_PHONE_STATE is granted.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id the reports carry: from ANDROID_ID, else the phone's id when allowed, else random. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtils2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppIdComesFromAndroidIdAndStaysFixed() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The UTF-8 bytes of "a1b2" give a name-based UUID with its four dashes removed, which
        // leaves 32 hex characters.
        String expected = UUID.nameUUIDFromBytes("a1b2".getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        assertEquals(expected, DeviceUtils2.getOrCreateAppId(app));
        // A changed ANDROID_ID must still give the first value, so the id is created once and
        // kept.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        assertEquals(expected, DeviceUtils2.getOrCreateAppId(app));
    }

    @Test
    public void withoutAndroidIdThePhonesIdIsUsedOnlyWhenThePermissionIsGranted() {
        // An empty ANDROID_ID counts as absent, which sends getDeviceUuid to its fallbacks.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        // Unlike the app id, this value keeps its dashes.
        String fromPhone = UUID.nameUUIDFromBytes("imei-1".getBytes(StandardCharsets.UTF_8)).toString();
        // The phone id is set, but without the permission it must not be used.
        assertNotEquals(fromPhone, DeviceUtils2.getDeviceUuid(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(fromPhone, DeviceUtils2.getDeviceUuid(app));
    }
}
