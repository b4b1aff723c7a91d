/*
 * Lists images, videos or audio by walking the whole external storage tree recursively on the
 * caller's thread. It matches file extensions case-insensitively against fixed lists, sorts the
 * matches newest first by last-modified time and wraps each File in a FileBean.
 */
package util;

import android.content.Context;
import android.os.Environment;

import com.dravator.basic.dao.model.others.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The local media files of the device's shared storage, newest first. */
public class AppUtils {
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "mov", "avi", "webm");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "amr", "wav", "ogg", "flac");

    public static List<FileBean> getImageFiles(Context context) {
        return findFiles(IMAGE);
    }

    public static List<FileBean> getVideoFiles(Context context) {
        return findFiles(VIDEO);
    }

    public static List<FileBean> getAudioFiles(Context context) {
        return findFiles(AUDIO);
    }

    private static List<FileBean> findFiles(List<String> extensions) {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, found);
        // Descending by lastModified: b is compared to a, so newer files come first; files with
        // equal times keep scan order, since List.sort is stable.
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<FileBean> result = new ArrayList<>();
        for (File file : found) {
            result.add(new FileBean(file));
        }
        return result;
    }

    /** Walks the folder and its sub-folders, leaving out hidden ones and the apps' private Android folder. */
    private static void collect(File folder, List<String> extensions, List<File> found) {
        // listFiles returns null for unreadable folders or non-directories, so such entries end
        // the walk of that branch without error.
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (!name.equals("Android")) {
                    collect(file, extensions, found);
                }
            } else {
                int dot = name.lastIndexOf('.');
                // dot > 0 requires an extension; "Song.MP3" lowercases to "mp3" and matches AUDIO,
                // while "a.tar.gz" is checked only as "gz".
                if (dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    found.add(file);
                }
            }
        }
    }
}
