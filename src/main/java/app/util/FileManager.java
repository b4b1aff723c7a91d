/*
 * Deletes all but the newest N regular files in a directory on a new background thread, then
 * reports the outcome through a callback posted to the main looper's handler. Argument checks run
 * on the caller's thread, but their errors are posted too, so callback methods always run on the
 * main thread. Files are ranked by last-modified time, newest first, and subdirectories are never
 * touched. A run with any failed deletion is reported through onError instead of onCleanupDone, so
 * in that case callers get no retained count.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileManager {

    /**
     * Shared handler bound to the main looper; each callback in this class is delivered through
     * it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 文件清理回调接口
     */
    public interface FileCleanupCallback {
        /**
         * 清理操作成功完成的回调
         *
         * @param targetDir 目标目录
         * @param deletedCount 成功删除的文件数量
         * @param retainedCount 保留的文件数量
         */
        void onCleanupDone(File targetDir, int deletedCount, int retainedCount);

        /**
         * 清理操作发生错误（例如目录不存在或部分文件删除失败）的回调
         * @param targetDir 目标目录
         * @param errorMessage 错误消息
         * @param throwable 可选的异常对象
         */
        void onError(File targetDir, String errorMessage, Throwable throwable);
    }

    /**
     * 文件夹清理，回调在主线程执行
     * 清理指定目录下的旧文件，只保留最新的特定数量的文件。
     * 此方法在后台线程执行，并通过回调报告结果。
     *
     * @param targetDir 目标目录 File 对象。
     * @param numToKeep 要保留的最新文件数量。
     * @param callback  操作结果的回调。
     */
    public static void cleanOldFiles(Context context, File targetDir, int numToKeep, FileCleanupCallback callback) {
        // A null callback has nothing to report to, so this case only logs and returns without
        // posting anything.
        if (callback == null) {
            Log.e("FileManagerJava", "FileCleanupCallback cannot be null.");
            return;
        }
        if (numToKeep < 0) {
            // The negative keep count is checked before the null directory, so when both are bad
            // only this error is reported.
            getMainHandler().post(() -> notifyNegativeKeepCount(callback, targetDir));
            return;
        }
        if (targetDir == null) {
            getMainHandler().post(() -> notifyNullTargetDir(callback, targetDir));
            return;
        }


        // Each call starts its own thread, and concurrent calls on the same directory are not
        // coordinated.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!targetDir.exists()) {
                    String errorMsg = "Target directory does not exist: " + targetDir.getAbsolutePath();
                    Log.w("FileManagerJava", errorMsg);
                    getMainHandler().post(() -> callback.onError(targetDir, errorMsg, null));
                    return;
                }
                if (!targetDir.isDirectory()) {
                    String errorMsg = "Target path is not a directory: " + targetDir.getAbsolutePath();
                    Log.e("FileManagerJava", errorMsg);
                    getMainHandler().post(() -> callback.onError(targetDir, errorMsg, null));
                    return;
                }

                // The filter builds a File for each entry name and keeps only regular files, so
                // subdirectories are neither counted nor deleted.
                File[] filesArray = targetDir.listFiles(new FilenameFilter() { // 确保过滤掉目录
                    @Override
                    public boolean accept(File dir, String name) {
                        return new File(dir, name).isFile();
                    }
                });

                // listFiles returns null on an I/O error; that case is reported the same way as an
                // empty directory, as success with zero counts.
                if (filesArray == null || filesArray.length == 0) {
                    Log.i("FileManagerJava", "No files found in directory: " + targetDir.getAbsolutePath());
                    getMainHandler().post(() -> callback.onCleanupDone(targetDir, 0, 0));
                    return;
                }

                List<File> files = new ArrayList<>(Arrays.asList(filesArray));
                // 按最后修改日期降序排序 (新文件在前)
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // The arguments are reversed so that newer timestamps sort first, making
                        // index 0 the most recently modified file.
                        return Long.compare(f2.lastModified(), f1.lastModified());
                    }
                });

                List<File> filesToDelete = new ArrayList<>();
                if (files.size() > numToKeep) {
                    // Everything from index numToKeep onward is old. For example, 5 files with
                    // numToKeep 2 queue indices 2, 3 and 4 for deletion, and numToKeep 0 queues
                    // every file.
                    for (int i = numToKeep; i < files.size(); i++) {
                        filesToDelete.add(files.get(i));
                    }
                }

                if (filesToDelete.isEmpty()) {
                    Log.i("FileManagerJava",
                            "No old files to delete in: " + targetDir.getAbsolutePath() + ", " +
                                    "all files are recent or total count <= " + numToKeep + ".");
                    // Nothing is deleted and all files are retained: 3 files with numToKeep 5
                    // report 0 deleted and 3 retained.
                    getMainHandler().post(() -> callback.onCleanupDone(targetDir, 0, files.size()));
                    return;
                }

                Log.d("FileManagerJava",
                        "Attempting to delete " + filesToDelete.size() +
                                " old files from " + targetDir.getAbsolutePath());

                int deletedCount = 0;
                int failedCount = 0;
                // Failures are counted and the loop continues, so one undeletable file does not
                // stop the rest of the batch.
                for (File file : filesToDelete) {
                    try {
                        if (file.delete()) {
                            Log.d("FileManagerJava", "Successfully deleted: " + file.getName());
                            deletedCount++;
                        } else {
                            Log.w("FileManagerJava", "Failed to delete: " + file.getName() + " (可能是文件正在被占用)");
                            failedCount++;
                        }
                    } catch (SecurityException se) {
                        Log.e("FileManagerJava", "Security exception while deleting " + file.getName() + ": " + se.getMessage());
                        failedCount++;
                    } catch (Exception e) { // 捕获其他潜在异常
                        Log.e("FileManagerJava", "Unexpected error deleting " + file.getName() + ": " + e.getMessage(), e);
                        failedCount++;
                    }
                }

                // These effectively final copies are needed because the lambdas posted below
                // cannot capture the mutable counters.
                int finalDeletedCount = deletedCount;
                int finalFailedCount = failedCount;
                // Files that failed to delete still exist, so they count as retained: 10 files,
                // keep 4, 2 failures gives 10 - 6 + 2 = 8.
                int retainedCount = files.size() - filesToDelete.size() + failedCount; // 保留的 = 总数 - 尝试删除数 + 删除失败数

                Log.i("FileManagerJava",
                        "Cleanup completed for " + targetDir.getAbsolutePath() +
                                ". Deleted: " + finalDeletedCount + ", Failed: " + finalFailedCount +
                                ", Retained: " + retainedCount + "."
                );

                if (finalFailedCount == 0) {
                    getMainHandler().post(() -> callback.onCleanupDone(targetDir, finalDeletedCount, retainedCount));
                } else {
                    // 部分文件删除失败时通过错误回调报告
                    getMainHandler().post(() -> callback.onError(targetDir, "File cleanup completed with some failures. Deleted: " + finalDeletedCount + ", Failed: " + finalFailedCount, null));
                }
            }
        }
        ).start();
    }

    public static void notifyNegativeKeepCount(FileCleanupCallback callback, File targetDir) {
        callback.onError(targetDir, "Files to keep cannot be negative.", null);
    }

    public static void notifyNullTargetDir(FileCleanupCallback callback, File targetDir) {
        callback.onError(targetDir, "Target directory cannot be null.", null);
    }

}
