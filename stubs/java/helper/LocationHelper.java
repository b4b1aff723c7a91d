package helper;

// Stand-in for the map SDK's locator, which can't run here: it reads the platform's last known
// location (none unless the device, or a test, has one) and answers "no location" without it.

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.http.bean.AddressInfo;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The device location: the last known position of the location providers, with its address
 * when the geocoder knows one, and the page the user is on (location reports name it).
 */
public class LocationHelper {
    private static final String TAG = "LocationHelper";
    private static volatile LocationHelper instance;

    private double latitude;
    private double longitude;
    private String address = "";
    private String currentPage;
    private boolean currentPageIsTab;

    public interface OnLocationListener {
        /** Called with the location found; not called when there is none. */
        void onLocation(AddressInfo addressInfo);
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Locates in the background and calls listener on the main thread when a location is found.
     */
    public static void requestLocation(Context context, final OnLocationListener listener) {
        getInstance().locate(context, addressInfo -> {
            if (addressInfo != null && listener != null) {
                listener.onLocation(addressInfo);
            }
        });
    }

    /**
     * Locates in the background and calls callback on the main thread with (longitude, latitude,
     * address), or with nulls when there is no location.
     */
    public void requestLocation(Activity activity, final Function3<Double, Double, AddressInfo, Unit> callback) {
        locate(activity, addressInfo -> {
            if (callback == null) {
                return;
            }
            if (addressInfo == null) {
                callback.invoke(null, null, null);
            } else {
                callback.invoke(addressInfo.getLongitude(), addressInfo.getLatitude(), addressInfo);
            }
        });
    }

    /** Latitude of the last location found, 0 before any. */
    public synchronized double getLatitude() {
        return latitude;
    }

    /** Longitude of the last location found, 0 before any. */
    public synchronized double getLongitude() {
        return longitude;
    }

    /** Address of the last location found, "" when unknown. */
    public synchronized String getAddress() {
        return address;
    }

    /**
     * The page the user is on; isTab tells a main-screen tab from a page of its own.
     */
    public synchronized void setCurrentPage(String name, boolean isTab) {
        currentPage = name;
        currentPageIsTab = isTab;
    }

    public synchronized void clearCurrentPage() {
        currentPage = null;
        currentPageIsTab = false;
    }

    private interface Result {
        void onResult(AddressInfo addressInfo);
    }

    private void locate(Context context, final Result result) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final AddressInfo info = lookUp(appContext);
            main.post(() -> result.onResult(info));
        }, "LocationHelper").start();
    }

    /** The last known location with its address, or null when there is none (or no permission). */
    private AddressInfo lookUp(Context context) {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if ((!fine && !coarse) || manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        AddressInfo info = new AddressInfo();
        info.setLatitude(best.getLatitude());
        info.setLongitude(best.getLongitude());
        info.setAddress(addressOf(context, best));
        synchronized (this) {
            latitude = info.getLatitude();
            longitude = info.getLongitude();
            address = info.getAddress() == null ? "" : info.getAddress();
        }
        return info;
    }

    private static String addressOf(Context context, Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "no address", e);
        }
        return "";
    }
}
