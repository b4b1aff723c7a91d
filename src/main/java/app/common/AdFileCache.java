/*
 * Downloads splash ad files into a folder once, so later launches can read them from disk. Each
 * URL maps to a file named after the MD5 of the full URL plus a short extension. download()
 * returns early for a cached file or one already downloading, tracked by absolute path in the
 * shared running set. Otherwise it runs an asynchronous request on the app's HTTP client, writes
 * the body to a ".tmp" file and renames it into place. The listener is always called back on the
 * main thread.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Files of splash ads (pictures, videos) downloaded once into a folder and named after their URL,
 * so a later launch can show them without waiting for the network. Downloads go through the app's
 * HTTP client.
 */
public class AdFileCache {

    /** Told on the main thread how a download ended. */
    public interface DownloadListener {
        void onDownloaded(File file);

        void onFailed(String url);
    }

    private static final AdFileCache INSTANCE = new AdFileCache();

    /**
     * Holds the absolute target paths of downloads in flight. It is synchronized because paths are
     * added on the caller's thread and removed on the HTTP client's callback threads.
     */
    private final Set<String> running = Collections.synchronizedSet(new HashSet<>());

    public static AdFileCache getInstance() {
        return INSTANCE;
    }

    /** Whether the file of this URL is complete in dir. */
    public static boolean isCached(String url, String dir) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir, getFileName(url));
        // An empty file counts as not cached. save() never renames an empty temp file into place.
        return file.isFile() && file.length() > 0;
    }

    /** The cache file name of a URL: the MD5 of the URL plus the URL's file extension. */
    public static String getFileName(String url) {
        // A null URL is hashed as if it were empty instead of throwing.
        if (url == null) {
            url = "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String ext = "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && dot < path.length() - 1) {
            String candidate = path.substring(dot + 1);
            // Only 1 to 5 letters or digits qualify, so "page.thumbnail" gets no extension.
            if (candidate.matches("[A-Za-z0-9]{1,5}")) {
                ext = "." + candidate.toLowerCase();
            }
        }
        return md5(url) + ext;
    }

    /**
     * Starts downloading url into dir unless it is cached or already downloading. The file appears
     * under its final name only when complete. listener may be null.
     */
    public void download(final String url, final String dir, final DownloadListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            notifyFailed(listener, url);
            return;
        }
        final File target = new File(dir, getFileName(url));
        if (isCached(url, dir)) {
            notifyDone(listener, target);
            return;
        }
        // add() returns false when the path is already present. A second call for the same file
        // then returns without notifying its listener.
        if (!running.add(target.getAbsolutePath())) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // The path is released so that a later call can try again.
            running.remove(target.getAbsolutePath());
            notifyFailed(listener, url);
            return;
        }
        // Uses the app Retrofit's call factory, so these downloads share its HTTP client settings.
        Call.Factory client = RetrofitManager.getInstance().getRetrofit().callFactory();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                running.remove(target.getAbsolutePath());
                notifyFailed(listener, url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean saved = false;
                // The body is closed when the block ends, and the finally removes the path before
                // any listener runs.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        saved = save(body.byteStream(), target);
                    }
                } finally {
                    running.remove(target.getAbsolutePath());
                }
                if (saved) {
                    notifyDone(listener, target);
                } else {
                    notifyFailed(listener, url);
                }
            }
        });
    }

    private static boolean save(InputStream in, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Writing to a temp name first keeps isCached from ever seeing a partly written file.
        File temp = new File(target.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        // An empty download counts as a failure, as does a failed rename.
        if (temp.length() == 0 || !temp.renameTo(target)) {
            temp.delete();
            return false;
        }
        return true;
    }

    private void notifyDone(final DownloadListener listener, final File file) {
        if (listener != null) {
            // Posting to the main looper moves the callback to the main thread, even when the file
            // was already cached.
            new Handler(Looper.getMainLooper()).post(() -> listener.onDownloaded(file));
        }
    }

    private void notifyFailed(final DownloadListener listener, final String url) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(url));
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so "%032x" pads the result back to 32 hex
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
