/*
 * Wraps two upload endpoints. Each one builds a request body from the params' map with its file
 * path or paths under "file", then waits for the first answer of the Retrofit observable. So every
 * call blocks the calling thread until the server answers or fails. getInstance creates the single
 * repository lazily with double-checked locking on a volatile field.
 */
package repository;

import android.content.Context;

import api.UploadApi;

import com.dravator.basic.common.http.RequestBodyBuilder;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.rmcb.dao.model.params.FastUploadParams;
import com.dravator.rmcb.dao.model.params.UploadFileNewParams;
import com.dravator.rmcb.dao.model.response.work.FastUploadResult;
import com.dravator.rmcb.dao.model.response.work.UploadNewsResult;

import java.util.HashMap;

/**
 * The work module's uploads, done on the calling thread (a logic's task): each sends its files
 * under the key "file", beside the params' plain fields, and returns the server's answer.
 */
public class UploadRepository {
    private static volatile UploadRepository instance;

    private UploadRepository() {
    }

    public static UploadRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadRepository.class) {
                if (instance == null) {
                    instance = new UploadRepository();
                }
            }
        }
        return instance;
    }

    public FastUploadResult fastUpload(FastUploadParams params) {
        HashMap<String, Object> files = new HashMap<>();
        files.put("file", params.getFilePath());
        // blockingFirst waits for the first emitted result and rethrows a request error on this
        // thread. It also throws if the observable completes without emitting a result.
        return api().fastUpload(RequestBodyBuilder.build(params.getMap(), files)).blockingFirst();
    }

    public UploadNewsResult uploadFilesNew(UploadFileNewParams params) {
        HashMap<String, Object> files = new HashMap<>();
        // Here all of the params' paths go in as one value under the same "file" key.
        files.put("file", params.getFilePaths());
        return api().uploadFilesNew(RequestBodyBuilder.build(params.getMap(), files)).blockingFirst();
    }

    private static UploadApi api() {
        return RetrofitManager.getInstance().create(UploadApi.class);
    }
}
