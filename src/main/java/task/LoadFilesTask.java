/*
 * An AsyncTask that scans shared storage for audio files through AppUtils on a worker thread, then
 * passes the list to UploadFileActivity.notifyDataChanged on the main thread.
 */
package task;

import android.os.AsyncTask;

import com.dravator.basic.dao.model.others.FileBean;
import com.dravator.rmcb.work.activity.UploadFileActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import util.AppUtils;

/** Finds the local audio files off the main thread and hands them to the upload screen. */
public class LoadFilesTask extends AsyncTask<Void, Void, List<FileBean>> {
    /**
     * Held weakly so a pending scan does not keep a closed screen in memory; both steps give up
     * when it has been collected.
     */
    private final WeakReference<UploadFileActivity> activity;

    public LoadFilesTask(UploadFileActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    protected List<FileBean> doInBackground(Void... voids) {
        UploadFileActivity screen = activity.get();
        return screen == null ? null : AppUtils.getAudioFiles(screen);
    }

    @Override
    protected void onPostExecute(List<FileBean> files) {
        UploadFileActivity screen = activity.get();
        if (files != null && screen != null && !screen.isFinishing()) {
            screen.notifyDataChanged(files);
        }
    }
}
