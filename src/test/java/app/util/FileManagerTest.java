/*
 * Tests the asynchronous directory cleanup. cleanOldFiles gets a directory, a count of files to
 * keep and a callback, and the callback writes a one-line outcome into a shared single-slot array.
 * await runs the Robolectric main looper until that slot fills, so callbacks posted to the main
 * thread are delivered.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    /**
     * The slot that the callback fills and await polls. Null means no outcome yet, so a test that
     * makes a second call must reset it first.
     */
    private final String[] result = new String[1];

    private final FileManager.FileCleanupCallback callback = new FileManager.FileCleanupCallback() {
        @Override
        public void onCleanupDone(File targetDir, int deletedCount, int retainedCount) {
            // A success is written as "done <deleted> <retained>", for example "done 3 2" when two
            // of five files are kept.
            result[0] = "done " + deletedCount + " " + retainedCount;
        }

        @Override
        public void onError(File targetDir, String errorMessage, Throwable throwable) {
            result[0] = "error " + errorMessage;
        }
    };

    /**
     * Each round idles the main looper and then sleeps 10 ms, for up to 500 rounds. It returns
     * null if no callback ever arrives.
     */
    private String await() throws InterruptedException {
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void keepsTheNewestFilesAndDeletesTheRest() throws Exception {
        File dir = Files.createTempDirectory("clean").toFile();
        for (int i = 0; i < 5; i++) {
            File f = new File(dir, "f" + i);
            assertTrue(f.createNewFile());
            // Modification times are 1,000,000 ms apart: f0 is the oldest at 1,000,000 and f4 the
            // newest at 5,000,000. Keeping two should therefore leave f3 and f4.
            assertTrue(f.setLastModified(1_000_000L * (i + 1)));
        }
        assertTrue(new File(dir, "sub").mkdir()); // directories are neither counted nor deleted
        FileManager.cleanOldFiles(RuntimeEnvironment.getApplication(), dir, 2, callback);
        assertEquals("done 3 2", await());
        String[] left = dir.list();
        // Sorted because File.list guarantees no order.
        Arrays.sort(left);
        assertArrayEquals(new String[]{"f3", "f4", "sub"}, left);
    }

    @Test
    public void reportsBadArgumentsAndMissingDirectories() throws Exception {
        // /tmp exists, so the only error here can come from the negative keep count.
        FileManager.cleanOldFiles(RuntimeEnvironment.getApplication(), new File("/tmp"), -1, callback);
        assertEquals("error Files to keep cannot be negative.", await());
        // Reset so that await waits for the second call rather than returning the first message at
        // once.
        result[0] = null;
        FileManager.cleanOldFiles(RuntimeEnvironment.getApplication(), new File("/no/such/dir"), 1, callback);
        assertEquals("error Target directory does not exist: /no/such/dir", await());
    }
}
