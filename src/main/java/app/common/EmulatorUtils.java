/*
 * Decides whether the app runs on an emulator. It lowercases eight Build fields and returns true
 * as soon as any one of them matches a known emulator pattern.
 */
package app.common;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a device by the build properties the common emulators (the SDK
 * emulator, Genymotion, VirtualBox-based ones) report.
 */
public class EmulatorUtils {

    public static boolean isEmulator(Context context) {
        // lower() turns a missing field into an empty string, so none of the checks can throw and
        // a missing field matches nothing.
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String manufacturer = lower(Build.MANUFACTURER);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        String board = lower(Build.BOARD);
        // One match is enough: for example, HARDWARE "ranchu" alone returns true. Brand and device
        // only count when both start with "generic".
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("vbox")
                || fingerprint.contains("/sdk_gphone")
                || model.contains("google_sdk")
                || model.contains("emulator")
                || model.contains("android sdk built for")
                || model.startsWith("sdk_gphone")
                || manufacturer.contains("genymotion")
                || (brand.startsWith("generic") && device.startsWith("generic"))
                || product.equals("google_sdk")
                || product.startsWith("sdk")
                || product.contains("_sdk")
                || product.contains("vbox86p")
                || product.contains("emulator")
                || product.contains("simulator")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || hardware.contains("vbox86")
                || board.equals("goldfish_x86");
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase();
    }
}
