/*
 * Pins both web style cache paths to a webStyleFile folder under the app's package-specific cache
 * directory. That directory is built from Robolectric's external storage root and the test
 * application's package name.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where web styles are cached: the app's own cache folder on external storage. */
@RunWith(RobolectricTestRunner.class)
public class WebStyleCacheTest {

    @Test
    public void stylesAreCachedInTheAppsExternalCacheFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // Both expected paths share this prefix, which ends in a slash so each file name is
        // appended directly.
        String cache = Environment.getExternalStorageDirectory() + "/Android/data/" + app.getPackageName() + "/cache/webStyleFile/";
        assertEquals(cache + "webStyleCache", WebStyleCache.getWebStyleCachePath());
        assertEquals(cache + "webStyleTemporary", WebStyleCache.getWebStyleTemporaryPath());
    }
}
